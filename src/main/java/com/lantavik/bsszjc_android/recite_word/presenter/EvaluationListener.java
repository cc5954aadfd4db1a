package com.lantavik.bsszjc_android.recite_word.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.ise.result.Result;
import com.iflytek.ise.result.xml.XmlResultParser;

/**
 * Forwards speech evaluation callbacks to the presenter's view. Callbacks that arrive after
 * detach() has nulled presenter.view are dropped.
 */
class EvaluationListener implements EvaluatorListener {
    final WordListPresenterImpl2 presenter;

    EvaluationListener(WordListPresenterImpl2 presenter) {
        this.presenter = presenter;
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
        if (presenter.view == null) return;
        // Still pressed at end of speech means the evaluator ended the input on its own. The user
        // is told, and the pressed flag is cleared.
        if (presenter.view.isPressed()) {///判断是否仍然是按下
            presenter.view.showToast("未说话时间超时，开始评测。", true, 0);
            presenter.view.setPressed(false);
        }
        presenter.view.showEvaluating();
    }

    @Override
    public void onResult(EvaluatorResult evaluatorResult, boolean isLast) {
        Log.d("WordListFragmentPresenterImpl", "Thread.currentThread().getName():" + Thread.currentThread().getName());
        Log.d("WordListFragmentPresenterImpl", "onResult");
        // Only the final callback is parsed; partial results are ignored.
        if (isLast) {
            StringBuilder sb = new StringBuilder();
            sb.append("").append(evaluatorResult.getResultString());
            String resultString = sb.toString();

            if (!TextUtils.isEmpty(resultString) && presenter.view != null) {
                XmlResultParser xmlParser = new XmlResultParser();
                Result result = xmlParser.parse(resultString);

                // Only total_score from the parsed XML reaches the view.
                presenter.view.showScore(result.total_score);
            }
        }
    }

    @Override
    public void onError(SpeechError speechError) {
        // Errors are logged, and the view goes back to its idle state so it does not stay in the
        // evaluating state. The pressed flag is cleared, so the release does not evaluate again.
        Log.d("WordListFragmentPresenterImpl", "onError");
        if (presenter.view != null) {
            presenter.view.setPressed(false);
            presenter.view.showStop();
        }
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {
        Log.d("WordListFragmentPresenterImpl", "onEvent");
    }
}
