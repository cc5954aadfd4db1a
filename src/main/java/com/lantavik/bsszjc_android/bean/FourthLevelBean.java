package com.lantavik.bsszjc_android.bean;

/**
 * A row of up to four texts side by side; an empty one is left out.
 */
public class FourthLevelBean extends LevelBean {

    private String text1;
    private String text2;
    private String text3;
    private String text4;

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getText3() {
        return text3;
    }

    public String getText4() {
        return text4;
    }
}
