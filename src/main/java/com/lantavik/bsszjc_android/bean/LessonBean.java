/*
 * Carries one Content string, set and read through plain accessors.
 */
package com.lantavik.bsszjc_android.bean;

public class LessonBean {
    private String Content;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
