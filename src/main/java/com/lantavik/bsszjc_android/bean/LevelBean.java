package com.lantavik.bsszjc_android.bean;

/**
 * One row of a list drawn by levels; the row's class is its level. positionType tells where a row
 * stands among its siblings: 1 first, 2 middle, 3 last, 4 the only one, 0 not told.
 */
public class LevelBean {

    protected int positionType;

    public int getPositionType() {
        return positionType;
    }
}
