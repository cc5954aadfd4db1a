package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.base.Attachable;

/**
 * Screen states of a lesson: preparing, start, stop and finish.
 */
public interface LessonView extends Attachable {

    void showPreparing();

    void showStart();

    void showStop();

    void showFinish();
}
