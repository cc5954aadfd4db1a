/*
 * Handles speech-evaluation callbacks for a SentencePresenter2 and saves the final result into the
 * lesson file appStorageDir/eBookId/cid/1.json. onEndOfSpeech switches the screen to its stopped
 * state. onResult parses the XML result and stores it, with its score and a recording path, on the
 * matching sentence. It then recomputes the lesson total, copies Constants.iseWavFile to that
 * path, writes the file and shows the score. The other callbacks only log, and the screen is read
 * through the presenter's package-visible view field.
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

class EvaluationListener implements EvaluatorListener{
    /**
     * Set by the constructor; startEvaluating builds a new listener around its presenter for each
     * session.
     */
    final SentencePresenter2 presenter;
    EvaluationListener(SentencePresenter2 presenter){
        this.presenter = presenter;
    }
    @Override
    public void onVolumeChanged(int volume, byte[] data) {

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
    public void onResult(EvaluatorResult result, boolean isLast) {
        Log.d("ViewPagerPresenterImpl", "Thread.currentThread().getName():" + Thread.currentThread().getName());
        Log.d("ViewPagerPresenterImpl", "onResult");
        // Only the final callback does any work; earlier ones are logged and dropped.
        if (isLast) {
            StringBuilder builder = new StringBuilder();
            builder.append("" + result.getResultString());

            String resultString = builder.toString();
            if (!TextUtils.isEmpty(resultString)) {
                // The parsed total_score feeds the sentence, the lesson total and the screen.
                Result returnTotal = new XmlResultParser().parse(resultString);

                // 保存评测结果到本地json
                String collectionName = presenter.view.getEBookId();
                String folderName = presenter.view.getCid();
                String sourceName = presenter.view.getSource();
                String tempJson = FileUtils.readFile(Constants.appStorageDir + File.separator + collectionName + File.separator
                        + folderName + File.separator + "1" + ".json");
                Gson gson = new Gson();
                OralPracticeLessonSaveBean bean = gson.fromJson(tempJson, OralPracticeLessonSaveBean.class);
                OralPracticeSentenceSaveBean[] oralPracticeSentenceSaveBeen = bean.getSentenceSaveBeen();
                // Example: source a1.mp3 gives appStorageDir/eBookId/cid/a1.wav, which is the path
                // getRecordPath later returns for this sentence.
                String newFilePath = Constants.appStorageDir + File.separator + collectionName + File.separator
                        + folderName + File.separator + sourceName.replace(".mp3", ".wav");
                // Only the first entry whose source matches is changed; with no match the lesson
                // is still saved with a recomputed total.
                for (int i = 0; i < oralPracticeSentenceSaveBeen.length; i++) {

                    if (oralPracticeSentenceSaveBeen[i].getSource().equals(sourceName)) {
                        oralPracticeSentenceSaveBeen[i].setResult(returnTotal);
                        oralPracticeSentenceSaveBeen[i].setTotalScore(returnTotal.total_score);
                        oralPracticeSentenceSaveBeen[i].setRecordFileLocalPath(newFilePath);
                        break;
                    }
                }
                bean.setSentenceSaveBeen(oralPracticeSentenceSaveBeen);
                // The lesson total (average × 20) follows the new score, so the stars are not stale.
                float allScore = 0f;
                // Example: three sentences scored 4.5, 3.0 and not yet scored sum to 7.5, and 7.5
                // / 3 × 20 = 50; unscored sentences still count in the divisor.
                for (OralPracticeSentenceSaveBean sentence : oralPracticeSentenceSaveBeen) {
                    allScore += sentence.getResult() == null ? 0f : sentence.getResult().total_score;
                }
                bean.setTotalScore(allScore / oralPracticeSentenceSaveBeen.length * 20f);
                FileUtils.copyFile(Constants.iseWavFile, newFilePath);
                String newJson = gson.toJson(bean);

                FileUtils.writeFile(newJson, Constants.appStorageDir + File.separator
                        + collectionName + File.separator + folderName + File.separator + "1" + ".json");

                presenter.view.showScore(returnTotal.total_score);
            }
        }
    }

    @Override
    public void onError(SpeechError speechError) {
        // Errors are only logged, so after a failed evaluation the screen gets no score.
        Log.d("ViewPagerPresenterImpl", "onError");

    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {
        Log.d("ViewPagerPresenterImpl", "onEvent");

    }
}
