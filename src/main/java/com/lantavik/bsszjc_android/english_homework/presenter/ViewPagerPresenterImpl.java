/*
 * Drives speech evaluation for one record page through the evaluator held in the static field
 * EnglishHomeworkActivity.evaluator, which every instance shares. startEvaluate reads the text
 * from the view and starts evaluating with a fresh ViewPagerEvaluatorListener. attach cancels any
 * evaluation already running, and detach drops the view, after which the listener discards
 * results.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.lantavik.bsszjc_android.english_homework.view.EnglishHomeworkActivity;
import com.lantavik.bsszjc_android.english_homework.view.RecordPageView;

import javax.inject.Inject;

public class ViewPagerPresenterImpl implements ViewPagerPresenter {
    private final static String TAG="ViewPagerPresenterImpl";
    /**
     * Package-private so ViewPagerEvaluatorListener can read it; it is null after detach.
     */
    RecordPageView view;

    @Inject
    public ViewPagerPresenterImpl(RecordPageView view) {
        this.view=view;
    }

    @Override
    public void attach() {
        cancelEvaluate();
    }

    @Override
    public void detach() {
        view=null;
    }

    @Override
    public void startEvaluate() {
        if(view!=null) {
            String evaText = view.getOriginal();
            Log.d(TAG, "evaText:" + evaText);
            // Brackets and dashes are replaced with spaces before the text is evaluated
            if (!TextUtils.isEmpty(evaText)) {
                // For example, "well-known (adj.)" becomes "well known  adj. ". Null or empty text
                // skips this step and is passed to the evaluator as it is.
                evaText = evaText.replace("(", " ").replace(")", " ").replace("-", " ").replace("—", " ");
            }

            if (EnglishHomeworkActivity.evaluator != null) {
                EnglishHomeworkActivity.evaluator.startEvaluating(evaText, null, new ViewPagerEvaluatorListener(this));
            } else {
                Log.e(TAG, "EnglishHomeworkActivity.ise == null");
            }
        }else {
            Log.e(TAG,"mView == null");
        }
    }

    @Override
    public void stopEvaluate() {
        // When nothing is running, this only logs and returns, so stop can be called repeatedly.
        if (EnglishHomeworkActivity.evaluator == null || !EnglishHomeworkActivity.evaluator.isEvaluating()) {
            Log.e(TAG, "EnglishHomeworkActivity.ise == null || !EnglishHomeworkActivity.ise.isEvaluating()");
            return;
        }

        EnglishHomeworkActivity.evaluator.stopEvaluating();
    }

    @Override
    public void cancelEvaluate() {
        // Same guard as stopEvaluate, which is what lets attach call this unconditionally.
        if (EnglishHomeworkActivity.evaluator == null || !EnglishHomeworkActivity.evaluator.isEvaluating()) {
            Log.e(TAG, "EnglishHomeworkActivity.ise == null || !EnglishHomeworkActivity.ise.isEvaluating()");
            return;
        }

        EnglishHomeworkActivity.evaluator.cancel();
    }

}
