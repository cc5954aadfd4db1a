package com.lantavik.bsszjc_android.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row holding many short texts, laid out in turn.
 */
public class FifthLevelBean extends LevelBean {

    private final List<String> list = new ArrayList<>();

    public void add(String text) {
        list.add(text);
    }

    public List<String> getList() {
        return list;
    }
}
