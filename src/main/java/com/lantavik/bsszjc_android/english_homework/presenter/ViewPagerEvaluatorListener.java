/*
 * Receives callbacks from the iFlytek speech evaluator started by
 * ViewPagerPresenterImpl.startEvaluate. Most events are only logged. End of speech tells the view
 * that evaluation has ended, and the final result is parsed from XML, with its scores shown and
 * uploaded through the view. The presenter's view is read at each callback, so after detach has
 * set it to null, results are logged and dropped.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.ise.result.Result;
import com.iflytek.ise.result.xml.XmlResultParser;

class ViewPagerEvaluatorListener implements EvaluatorListener {

    /**
     * Package-private access to presenter.view lets this listener see the null that detach sets.
     */
    final ViewPagerPresenterImpl presenter;

    ViewPagerEvaluatorListener(ViewPagerPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onVolumeChanged(int i, byte[] bytes) {
        Log.d("ViewPagerPresenterImpl", "onVolumeChanged");
    }

    @Override
    public void onBeginOfSpeech() {
        Log.d("ViewPagerPresenterImpl", "onBeginOfSpeech");
    }

    @Override
    public void onEndOfSpeech() {
        Log.d("ViewPagerPresenterImpl", "onEndOfSpeech");
        if(presenter.view!=null){
            presenter.view.onEvaluationEnd();
        }else {
            Log.e("ViewPagerPresenterImpl","mView == null");
        }
    }

    @Override
    public void onResult(EvaluatorResult result, boolean isLast) {
        // Only the last chunk is handled; earlier partial results are ignored.
        if (isLast) {
            String resultString = result.getResultString();

            Log.d("ViewPagerPresenterImpl", "onResult(" + resultString + ")");
            XmlResultParser resultParser = new XmlResultParser();
            Result result1 = resultParser.parse(resultString);
            if (presenter.view != null) {
                // total_score goes to showScore and again to uploadRecord, along with the other
                // parsed scores.
                presenter.view.showScore(result1.total_score);
                presenter.view.uploadRecord(result1.time_len,
                        result1.total_score,
                        result1.fluency_score,
                        result1.accuracy_score,
                        result1.integrity_score);
            } else Log.e("ViewPagerPresenterImpl", "mView == null");
        }
    }

    @Override
    public void onError(SpeechError error) {
        // Errors are only logged, and the view is not told, so no score reaches it from this path.
        Log.e("ViewPagerPresenterImpl", "onError(" + error.toString() + ")");
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {
        Log.d("ViewPagerPresenterImpl", "onEvent");
    }
}
