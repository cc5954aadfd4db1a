/*
 * Holds a three-level nested list of CityBean items, read and replaced whole through its
 * accessors.
 */
package com.lantavik.bsszjc_android.bean;

import java.util.List;

public class CityListBean {
    private List<List<List<CityBean>>> items;

    public List<List<List<CityBean>>> getItems() {
        return items;
    }

    public void setItems(List<List<List<CityBean>>> items) {
        this.items = items;
    }
}
