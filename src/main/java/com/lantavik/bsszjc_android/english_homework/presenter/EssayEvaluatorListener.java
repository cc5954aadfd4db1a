/*
 * Receives the speech evaluator's callbacks for one essay recording and forwards them to the view
 * held by EssayPresenterImpl. The view is read from the presenter at each callback, so after the
 * presenter's detach() the callbacks only log.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.ise.result.Result;
import com.iflytek.ise.result.xml.XmlResultParser;

class EssayEvaluatorListener implements EvaluatorListener {
    /**
     * Uses the same tag as the presenter, so evaluator and presenter logs appear together.
     */
    private static final String TAG = "EssayPresenterImpl";

    final EssayPresenterImpl presenter;

    EssayEvaluatorListener(EssayPresenterImpl p) {
        presenter = p;
    }

    @Override
    public void onVolumeChanged(int i, byte[] bytes) {
        Log.d(TAG, "onVolumeChanged");
    }

    @Override
    public void onBeginOfSpeech() {
        Log.d(TAG, "onBeginOfSpeech");
    }

    @Override
    public void onEndOfSpeech() {
        Log.d(TAG, "onEndOfSpeech");
        // Marks the recording as finished on the view; scores are handled separately in onResult.
        if (presenter.view != null) {
            presenter.view.onRecordFinished();
        } else {
            Log.e(TAG, "mView == null");
        }
    }

    @Override
    public void onResult(EvaluatorResult evaluatorResult, boolean isLast) {
        // Partial results are ignored. Only the final result string is parsed from XML into the
        // duration plus the total, fluency, accuracy and integrity scores, which are passed to
        // uploadRecord.
        if(isLast){
            String resultString = evaluatorResult.getResultString();
            Log.d(TAG, "onResult(" + resultString + ")");

            XmlResultParser resultParser = new XmlResultParser();
            Result result = resultParser.parse(resultString);

            if (presenter.view != null) {
                presenter.view.uploadRecord(
                        result.time_len,
                        result.total_score,
                        result.fluency_score,
                        result.accuracy_score,
                        result.integrity_score
                );
            } else {
                Log.e(TAG, "mView == null");
            }
        }
    }

    @Override
    public void onError(SpeechError speechError) {
        // Errors are logged, and the view goes back to idle so a new take can be started.
        Log.e(TAG, "onError(" + speechError.toString() + ")");
        if (presenter.view != null) {
            presenter.view.onReady();
        }
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {
        Log.d(TAG, "onEvent");
    }
}
