package com.lantavik.bsszjc_android.bean.response_bean;

import java.util.List;

/**
 * One level of the city list: {code, msg, data:[{city, cityCode}]}.
 */
public class CityListResponseBean {

    private int code;

    private String msg;

    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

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
