/*
 * Holds a two-level nested list of CityBean items, read and replaced whole through its accessors.
 */
package com.lantavik.bsszjc_android.bean;

import java.util.List;

public class CityLevelBean {
    private List<List<CityBean>> items;

    public List<List<CityBean>> getItems() {
        return items;
    }

    public void setItems(List<List<CityBean>> items) {
        this.items = items;
    }
}
