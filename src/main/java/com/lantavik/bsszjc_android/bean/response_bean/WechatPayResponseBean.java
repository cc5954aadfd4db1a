/*
 * Read-only model of the server's WeChat Pay order; Gson fills the fields by name, and the nested
 * data holds the values copied into a payment request.
 */
package com.lantavik.bsszjc_android.bean.response_bean;

import com.google.gson.annotations.SerializedName;

/**
 * The server's WeChat Pay order: {code: 0 on success, msg, data: the fields of a PayReq}.
 */
public class WechatPayResponseBean {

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

        private String partnerid;

        private String prepayid;

        /**
         * package is a Java keyword, so the field takes another name and SerializedName maps the
         * JSON key package onto it.
         */
        @SerializedName("package")
        private String packageX;

        private String noncestr;

        /**
         * Held as text; nothing in this class parses it into a number.
         */
        private String timestamp;

        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        /**
         * Prints five of the six fields; sign is left out of the text.
         */
        @Override
        public String toString() {
            return "{partnerid=" + partnerid + ", prepayid=" + prepayid + ", package=" + packageX
                    + ", noncestr=" + noncestr + ", timestamp=" + timestamp + "}";
        }
    }
}
