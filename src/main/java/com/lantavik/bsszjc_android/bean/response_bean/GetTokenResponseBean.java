package com.lantavik.bsszjc_android.bean.response_bean;

/**
 * An upload token, with the key under which the server wants the file stored. code is 0 on
 * success.
 */
public class GetTokenResponseBean {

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
        private String key;
        private String token;

        public String getKey() {
            return key;
        }

        public String getToken() {
            return token;
        }
    }
}
