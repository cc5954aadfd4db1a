/*
 * Has getters only. key is the label that is shown and code is the value it stands for.
 * getGradeEnum returns null whenever nothing has filled the list.
 */
package com.lantavik.bsszjc_android.bean;

import java.util.List;

/**
 * The grades the page offers: {"gradeEnum":[{"key": label, "code": code}]}.
 */
public class GradeBean {

    private List<GradeEnumBean> gradeEnum;

    public List<GradeEnumBean> getGradeEnum() {
        return gradeEnum;
    }

    public static class GradeEnumBean {

        private String key;

        private String code;

        public String getKey() {
            return key;
        }

        public String getCode() {
            return code;
        }
    }
}
