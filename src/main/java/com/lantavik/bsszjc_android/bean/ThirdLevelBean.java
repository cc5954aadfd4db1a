package com.lantavik.bsszjc_android.bean;

/**
 * An item under a sub-heading, with its place among its siblings (see LevelBean).
 */
public class ThirdLevelBean extends LevelBean {

    private final String text;

    public ThirdLevelBean(String text, int positionType) {
        this.text = text;
        this.positionType = positionType;
    }

    public String getText() {
        return text;
    }
}
