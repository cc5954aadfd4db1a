/*
 * Read-only model of the log-token answer, whose data object carries a single token string beside
 * the status code and message.
 */
package com.lantavik.bsszjc_android.bean.response_bean;

/**
 * The log-token answer: {code, msg, data:{logToken}}.
 */
public class SplashResponseBean {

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
         * Stays null until filled, as data does on the outer object.
         */
        private String logToken;

        public String getLogToken() {
            return logToken;
        }
    }
}
