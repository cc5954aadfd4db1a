package com.lantavik.bsszjc_android.bean;

/**
 * The record a study page hands to the catalog page through iosfun, as JSON:
 * {"type":"saveRecord","src":…,"data":{"searchId":…,"unitType":…}}.
 */
public class SaveRecordBean {

    private String type;

    private String src;

    private DataBean data;

    public void setType(String type) {
        this.type = type;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String searchId;

        private String unitType;

        public void setSearchId(String searchId) {
            this.searchId = searchId;
        }

        public void setUnitType(String unitType) {
            this.unitType = unitType;
        }
    }
}
