/*
 * Presenter contract for recording and scoring an essay: start or stop the evaluation.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.base.Attachable;

public interface EssayPresenter extends Attachable {
    void startEvaluation();

    void stopEvaluation();
}
