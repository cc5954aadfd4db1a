/*
 * Read-only model of the term list: each entry pairs a display label with its code, and no method
 * here changes either.
 */
package com.lantavik.bsszjc_android.bean;

import java.util.List;

/**
 * The terms the page offers: {"volumeEnum":[{"key": label, "code": code}]}.
 */
public class TermBean {

    /**
     * Keeps the entries in array order and stays null until something fills it.
     */
    private List<VolumeEnumBean> volumeEnum;

    public List<VolumeEnumBean> getVolumeEnum() {
        return volumeEnum;
    }

    public static class VolumeEnumBean {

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
