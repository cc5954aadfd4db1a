/*
 * Holds a place's name and code, filled through setters. The picker shows getPickerViewText, which
 * is the name alone, so two places with the same name look identical there.
 */
package com.lantavik.bsszjc_android.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * One place of the area picker: its name and code.
 */
public class CityBean implements IPickerViewData {

    private String city;

    private String cityCode;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    @Override
    public String getPickerViewText() {
        return city;
    }
}
