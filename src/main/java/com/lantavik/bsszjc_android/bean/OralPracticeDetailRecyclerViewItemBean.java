/*
 * Holds one row's data: a content string, an int markId and a SpannableStringBuilder that can
 * carry styled text. Each is set and read on its own, and nothing ties the builder to the content
 * string.
 */
package com.lantavik.bsszjc_android.bean;

import android.text.SpannableStringBuilder;

public class OralPracticeDetailRecyclerViewItemBean {

    private String content;
    private int markId;
    /**
     * The setter stores the builder reference itself, so edits made through the getter's result
     * show up here too.
     */
    private SpannableStringBuilder spannableStringBuilder;


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMarkId() {
        return markId;
    }

    public void setMarkId(int markId) {
        this.markId = markId;
    }

    public void setSpannableStringBuilder(SpannableStringBuilder spannableStringBuilder) {
        this.spannableStringBuilder = spannableStringBuilder;
    }

    public SpannableStringBuilder getSpannableStringBuilder() {
        return spannableStringBuilder;
    }

}
