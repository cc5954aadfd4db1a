/*
 * Read-only model of the machine-code whitelist answer: a status code, a message and a list of
 * device id strings.
 */
package com.lantavik.bsszjc_android.bean.response_bean;

import java.util.List;

/**
 * The machine-code whitelist: {code, msg, data:[device id, …]}.
 */
public class SearchMachineCodeResponseBody {

    private int code;

    private String msg;

    /**
     * Stays null until something fills it.
     */
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
