package com.lantavik.bsszjc_android.bean.response_bean;

/**
 * The server's plain answer: a code ("0" on success), a message and a text value such as a URL or
 * a token.
 */
public class NormalResponseBean {

    private String code;

    private String msg;

    private String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
