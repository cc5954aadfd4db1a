/*
 * An immutable heading row: the text is fixed at construction, and the sibling position comes from
 * LevelBean.
 */
package com.lantavik.bsszjc_android.bean;

/**
 * A section heading.
 */
public class FirstLevelBean extends LevelBean {

    private final String text;

    public FirstLevelBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
