package com.lantavik.bsszjc_android.bean;

/**
 * One oral-practice lesson as saved in <appStorageDir>/<eBookId>/<cid>/1.json: its chapter name,
 * unit and lesson parts, the lesson total (-1 until the score page computes it) and its sentences.
 */
public class OralPracticeLessonSaveBean {

    private String chapterDetailsName;

    private String unit;

    private String lesson;

    private float totalScore = -1;

    private OralPracticeSentenceSaveBean[] sentenceSaveBeen;

    public void setChapterDetailsName(String chapterDetailsName) {
        this.chapterDetailsName = chapterDetailsName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getLesson() {
        return lesson;
    }

    public void setLesson(String lesson) {
        this.lesson = lesson;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public OralPracticeSentenceSaveBean[] getSentenceSaveBeen() {
        return sentenceSaveBeen;
    }

    public void setSentenceSaveBeen(OralPracticeSentenceSaveBean[] sentenceSaveBeen) {
        this.sentenceSaveBeen = sentenceSaveBeen;
    }
}
