/*
 * Receives speech-evaluation events for one sentence and turns the final result into saved
 * progress. On the last result it parses the score XML and finds the sentence entry in the
 * lesson's 1.json whose source matches the page. It stores the result, total score and recording
 * path there, copies the recorded WAV next to the lesson files, rewrites 1.json and shows the
 * score. End of speech switches the page to its stopped state, and the other events are only
 * logged under the presenter's log tag.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.ise.result.Result;
import com.iflytek.ise.result.xml.XmlResultParser;
import com.lantavik.bsszjc_android.bean.OralPracticeLessonSaveBean;
import com.lantavik.bsszjc_android.bean.OralPracticeSentenceSaveBean;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.util.FileUtils;

import java.io.File;

class EvaluatorCallback implements EvaluatorListener {

    /**
     * Gives access to the page through the presenter's package-visible view field, which must
     * still be set when onEndOfSpeech or onResult runs.
     */
    final ViewPagerPresenter presenter;

    EvaluatorCallback(ViewPagerPresenter presenter) {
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
        presenter.view.showStop();
    }

    @Override
    public void onResult(EvaluatorResult evaluatorResult, boolean b) {
        Log.d("ViewPagerPresenterImpl", "Thread.currentThread().getName():" + Thread.currentThread().getName());
        Log.d("ViewPagerPresenterImpl", "onResult");
        // Acts only when b, the listener's last-result flag, is true; earlier calls do nothing.
        if (b) {
            String resultString = "" + evaluatorResult.getResultString();
            if (!TextUtils.isEmpty(resultString)) {
                XmlResultParser resultParser = new XmlResultParser();
                Result result = resultParser.parse(resultString);
                String ebookId = presenter.view.getEBookId();
                String cid = presenter.view.getCid();
                String soruce = presenter.view.getSource();
                String path = Constants.appStorageDir + File.separator + ebookId + File.separator + cid + File.separator + "1.json";
                String jsonStr = FileUtils.readFile(path);
                Gson gson = new Gson();
                OralPracticeLessonSaveBean oralPracticeLessonSaveBean = gson.fromJson(jsonStr, OralPracticeLessonSaveBean.class);
                OralPracticeSentenceSaveBean[] sentenceSaveBeen = oralPracticeLessonSaveBean.getSentenceSaveBeen();
                // The recording is saved under the sentence's source name with .mp3 swapped for
                // .wav, so source s1.mp3 gives appStorageDir/ebookId/cid/s1.wav.
                String destPath = Constants.appStorageDir + File.separator + ebookId + File.separator + cid + File.separator + soruce.replace(".mp3", ".wav");
                // Only the first entry whose source matches is updated. If none matches, the file
                // is rewritten unchanged but the WAV is still copied.
                for (OralPracticeSentenceSaveBean b1 : sentenceSaveBeen) {
                    if (b1.getSource().equals(soruce)) {
                        b1.setResult(result);
                        b1.setTotalScore(result.total_score);
                        b1.setRecordFileLocalPath(destPath);
                        break;
                    }
                }
                oralPracticeLessonSaveBean.setSentenceSaveBeen(sentenceSaveBeen);
                FileUtils.copyFile(Constants.iseWavFile, destPath);
                FileUtils.writeFile(gson.toJson(oralPracticeLessonSaveBean), Constants.appStorageDir + File.separator + ebookId + "" + File.separator + cid + "" + File.separator + "1.json");
                presenter.view.showScore(result.total_score);
            }
        }
    }

    @Override
    public void onError(SpeechError speechError) {
        Log.e("ViewPagerPresenterImpl", "onError");
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {
        Log.d("ViewPagerPresenterImpl", "onEvent");
    }
}
