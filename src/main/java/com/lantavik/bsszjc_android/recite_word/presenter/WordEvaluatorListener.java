/*
 * Receives the iFlytek evaluator callbacks for one word evaluation started by
 * WordListPresenterImpl.startWordEvaluation and turns them into view updates. Each callback reads
 * the presenter's view field at the moment it runs, so callbacks that arrive after detach find
 * null and change nothing. onVolumeChanged, onBeginOfSpeech and onEvent only log, while
 * onEndOfSpeech, onResult and onError reach the view.
 */
package com.lantavik.bsszjc_android.recite_word.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.ise.result.Result;
import com.iflytek.ise.result.xml.XmlResultParser;

class WordEvaluatorListener implements EvaluatorListener {
    /**
     * Kept in order to read its package-private view field, rather than holding a copy of the
     * view.
     */
    final WordListPresenterImpl presenter;

    WordEvaluatorListener(WordListPresenterImpl wordListPresenter) {
        this.presenter = wordListPresenter;
    }

    @Override
    public void onVolumeChanged(int i, byte[] bytes) {
        Log.d("WordListFragmentPresenterImpl", "onVolumeChanged");
    }

    @Override
    public void onBeginOfSpeech() {
        Log.d("WordListFragmentPresenterImpl", "onBeginOfSpeech");
    }

    @Override
    public void onEndOfSpeech() {
        Log.d("WordListFragmentPresenterImpl", "onEndOfSpeech");
        // Returns early after detach, so no toast or evaluating state is shown.
        if (presenter.view == null) return;
        // If recording is still on when speech ends, the user is told about the timeout and
        // recording is cleared before showEvaluating.
        if (presenter.view.isRecording()) {
            presenter.view.showToast("未说话时间超时，开始评测。", true, 0);
            presenter.view.setRecording(false);
        }
        presenter.view.showEvaluating();
    }

    @Override
    public void onResult(EvaluatorResult evaluatorResult, boolean isLast) {
        Log.d("WordListFragmentPresenterImpl", "Thread.currentThread().getName():" + Thread.currentThread().getName());
        Log.d("WordListFragmentPresenterImpl", "onResult");
        // Only the final result is handled; results with isLast false are logged and dropped.
        if (isLast) {
            StringBuilder content = new StringBuilder();
            String resultString = evaluatorResult.getResultString();
            content.append(resultString);
            String result = content.toString();
            // An empty result string or a detached view skips parsing, so no score is shown.
            if (!TextUtils.isEmpty(result) && presenter.view != null) {
                // XmlResultParser turns the evaluator's XML text into a Result whose total_score
                // field is read below.
                Result resultXml = new XmlResultParser().parse(result);
                // total_score goes to showScore as parsed, with no scaling.
                presenter.view.showScore(resultXml.total_score);
            }
        }
    }

    @Override
    public void onError(SpeechError speechError) {
        Log.d("WordListFragmentPresenterImpl", "onError");
        // The view goes back to idle, and recording is cleared so the release does not evaluate.
        if (presenter.view != null) {
            presenter.view.setRecording(false);
            presenter.view.showStop();
        }
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {
        Log.d("WordListFragmentPresenterImpl", "onEvent");
    }
}
