/*
 * Holds one sub-heading as a LevelBean whose text is set once, in the constructor.
 */
package com.lantavik.bsszjc_android.bean;

/**
 * A section's sub-heading.
 */
public class SecondLevelBean extends LevelBean {

    private final String text;

    public SecondLevelBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
