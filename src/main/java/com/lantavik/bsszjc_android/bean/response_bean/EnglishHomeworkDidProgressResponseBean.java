package com.lantavik.bsszjc_android.bean.response_bean;

import java.util.List;

/**
 * A student's answers to a homework so far, in the order given: each question and how many times
 * it was read. code is 0 on success.
 */
public class EnglishHomeworkDidProgressResponseBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String questionId;
        private int times;

        public String getQuestionId() {
            return questionId;
        }

        public int getTimes() {
            return times;
        }
    }
}
