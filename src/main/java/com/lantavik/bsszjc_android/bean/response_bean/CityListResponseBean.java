package com.lantavik.bsszjc_android.bean.response_bean;

import java.util.List;

/**
 * The server's city list, {code, msg, data: [{city, cityCode}]}; the app reads only data.
 */
public class CityListResponseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String city;

        private String cityCode;

        public String getCity() {
            return city;
        }

        public String getCityCode() {
            return cityCode;
        }
    }
}
