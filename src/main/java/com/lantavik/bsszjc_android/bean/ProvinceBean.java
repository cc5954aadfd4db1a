/*
 * Holds a flat list of CityBean items behind a getter and setter.
 */
package com.lantavik.bsszjc_android.bean;

import java.util.List;

public class ProvinceBean {
    private List<CityBean> items;

    public List<CityBean> getItems() {
        return items;
    }

    public void setItems(List<CityBean> items) {
        this.items = items;
    }
}
