package com.lantavik.bsszjc_android.bean.response_bean;

/**
 * The registration answer: {code, msg}; 0 is success, 1005 a password the server refuses.
 */
public class RegistResponseBean {

    private int code;

    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
