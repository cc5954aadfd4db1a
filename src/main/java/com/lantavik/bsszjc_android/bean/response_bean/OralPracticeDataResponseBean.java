/*
 * Holds a chapter name and an array of OralPracticeDataHotSportResponseBean entries. The getter
 * returns the stored array itself, so changing its elements changes this object's data.
 */
package com.lantavik.bsszjc_android.bean.response_bean;

public class OralPracticeDataResponseBean {

    private String chapterDetailsName;
    private OralPracticeDataHotSportResponseBean[] hotSports;

    public String getChapterDetailsName() {
        return chapterDetailsName;
    }

    public void setChapterDetailsName(String chapterDetailsName) {
        this.chapterDetailsName = chapterDetailsName;
    }

    public OralPracticeDataHotSportResponseBean[] getHotSports() {
        return hotSports;
    }

    public void setHotSports(OralPracticeDataHotSportResponseBean[] hotSports) {
        this.hotSports = hotSports;
    }

}
