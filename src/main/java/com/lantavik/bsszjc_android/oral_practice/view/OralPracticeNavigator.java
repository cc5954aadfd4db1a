package com.lantavik.bsszjc_android.oral_practice.view;

/**
 * The page changes that the oral-practice pages ask of OralPracticeActivity.
 */
public interface OralPracticeNavigator extends OralPracticeCallbacks {

    /**
     * Sets the "detail" result with the study time so far.
     */
    void goBack();

    void showNormal(int position, boolean dismissCoverLayout);

    void showDetail();

    boolean isReleased();
}
