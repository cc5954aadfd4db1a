package com.lantavik.bsszjc_android.oral_practice.view;

/**
 * Everything the oral-practice pages ask of OralPracticeActivity: the page changes, the result and
 * exit, and the lesson ids kept for the catalog.
 */
public interface DetailHostListener extends OralPracticeNavigator {

    void exitPractice();

    void setResultAndReturn(String page, String id);

    void showScore();

    void showSingleSentence(int position, boolean removeCoverLayout);

    /**
     * Makes the lesson chosen in the catalog the current one and saves it to the catalog page.
     */
    void commitPending();

    /**
     * Keeps the current lesson as the one to commit.
     */
    void stashCurrent();
}
