/*
 * Attachable presenter contract for starting, stopping and cancelling a speech evaluation.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.base.Attachable;

public interface ViewPagerPresenter extends Attachable {
    void startEvaluate();

    void cancelEvaluate();

    void stopEvaluate();
}
