package com.lantavik.bsszjc_android.bean.response_bean;

/**
 * The answer of get-hot-spots: a numeric code (0 on success), a message and the lesson's data.
 */
public class OralPracticeResponseBean {

    private int code;

    private String msg;

    private OralPracticeDataResponseBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public OralPracticeDataResponseBean getData() {
        return data;
    }
}
