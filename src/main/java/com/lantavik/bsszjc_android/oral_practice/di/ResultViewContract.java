/*
 * Result-screen presenter operations: show unit and lesson text, compute the score, clear results.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.base.Attachable;

public interface ResultViewContract extends Attachable {
    void showUnit();

    void showLesson();

    void calculateScore();

    void resetResults();
}
