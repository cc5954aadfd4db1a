/*
 * Read-only model of the phone-binding check: a status code and a message wrap a data object whose
 * one flag tells whether a phone is bound.
 */
package com.lantavik.bsszjc_android.bean.response_bean;

/**
 * Whether an account has a phone bound: {code, msg, data:{bindBool}}.
 */
public class CheckBindPhoneResponseBean {

    private int code;

    private String msg;

    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Defaults to false when not filled, which reads the same as no phone bound.
         */
        private boolean bindBool;

        public boolean getBindBool() {
            return bindBool;
        }
    }
}
