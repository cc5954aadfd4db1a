/*
 * Starts and stops speech evaluation of the essay text shown by the view, using the evaluator kept
 * in a static field of EnglishHomeworkActivity. Each run gets a new EssayEvaluatorListener, which
 * carries results back through the package-visible view field.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.lantavik.bsszjc_android.english_homework.view.EnglishHomeworkActivity;
import com.lantavik.bsszjc_android.english_homework.view.EssayView;

import javax.inject.Inject;

@SuppressLint("LongLogTag")
public class EssayPresenterImpl implements EssayPresenter {
    private static final String TAG = "EssayPresenterImpl";

    /**
     * Package-visible so that EssayEvaluatorListener can reach the view; it is null after
     * detach().
     */
    EssayView view;

    @Inject
    public EssayPresenterImpl(EssayView view) {
        this.view = view;
    }

    @Override
    public void detach() {
        view = null;
    }

    @Override
    public void attach() {

    }

    @Override
    public void startEvaluation() {
        if (view != null) {
            String evaText = view.getEssayText();
            Log.d(TAG, "evaText:" + evaText);
            if (!TextUtils.isEmpty(evaText)) {
                // Brackets, hyphens and dashes become spaces before scoring, so "well-known (yes)"
                // becomes "well known  yes ". Null or empty text is passed on unchanged.
                evaText = evaText.replace("(", " ").replace(")", " ").replace("-", " ").replace("—", " ");
            }
            if (EnglishHomeworkActivity.evaluator != null) {
                EnglishHomeworkActivity.evaluator.startEvaluating(evaText, null, new EssayEvaluatorListener(this));
            } else {
                Log.e(TAG, "EnglishHomeworkActivity.ise == null");
            }
        } else {
            Log.e(TAG, "mView == null");
        }
    }

    @Override
    public void stopEvaluation() {
        // Stops only a run that is in progress; otherwise it just logs.
        if (EnglishHomeworkActivity.evaluator != null && EnglishHomeworkActivity.evaluator.isEvaluating()) {
            EnglishHomeworkActivity.evaluator.stopEvaluating();
        } else {
            Log.e(TAG, "EnglishHomeworkActivity.ise == null || !EnglishHomeworkActivity.ise.isEvaluating()");
        }
    }
}
