package com.lantavik.bsszjc_android.bean;

import java.util.List;

/**
 * The body of a log upload; Gson writes the field names as the JSON keys.
 */
public class JsxfLogs {

    private String token;

    private String user_id;

    private List<JsxfLog> logs;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setLogs(List<JsxfLog> logs) {
        this.logs = logs;
    }

    public static class JsxfLog {

        private String type;

        private String other;

        public void setType(String type) {
            this.type = type;
        }

        public void setOther(String other) {
            this.other = other;
        }
    }
}
