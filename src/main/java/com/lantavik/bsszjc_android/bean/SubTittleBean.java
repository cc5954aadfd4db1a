package com.lantavik.bsszjc_android.bean;

/**
 * One subtitle of a video, as the page lists them: its name, the URL of its SubRip file and
 * whether it is the chosen one.
 */
public class SubTittleBean {

    private String name;

    private String value;

    private boolean select;

    public SubTittleBean(String name, String value, boolean select) {
        this.name = name;
        this.value = value;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
