/*
 * Presenter for the lesson result screen, working on the lesson's saved 1.json progress file under
 * the app storage directory. Each public method reads the view's book and chapter ids, re-reads
 * and parses the file, then shows a field or rewrites the file. calculateScore caches the lesson
 * score in the file, and resetResults clears it along with every sentence result, so the next
 * calculateScore recomputes. After detach, showUnit, showLesson, calculateScore and resetResults
 * return at once.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.google.gson.Gson;
import com.iflytek.ise.result.Result;
import com.lantavik.bsszjc_android.bean.OralPracticeLessonSaveBean;
import com.lantavik.bsszjc_android.bean.OralPracticeSentenceSaveBean;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.oral_practice.presenter.OralPracticeContract;
import com.lantavik.bsszjc_android.oral_practice.presenter.PracticePresenter;
import com.lantavik.bsszjc_android.oral_practice.view.SentenceItemView;
import com.lantavik.bsszjc_android.util.FileUtils;

import java.io.File;

import javax.inject.Inject;

public class ResultPresenter implements ResultViewContract {
    private SentenceItemView view;
    private OralPracticeContract model;

    @Inject
    public ResultPresenter(SentenceItemView view) {
        this.view = view;
        // The model is built with this presenter, and detach is the only method here that uses it.
        model = new PracticePresenter(this);
    }

    @Override
    public void showUnit() {
        if (null != view) {
            String ebookId = view.getEBookId();
            String cid = view.getCid();
            String dataPath = Constants.appStorageDir + File.separator + ebookId + File.separator + cid + File.separator + "1.json";
            String allText = FileUtils.readText(dataPath);
            OralPracticeLessonSaveBean saveBean = new Gson().fromJson(allText, OralPracticeLessonSaveBean.class);
            String unit = saveBean.getUnit();
            view.setUnitText(unit);
        }
    }

    @Override
    public void showLesson() {
        if (null != view) {
            String ebookId = view.getEBookId();
            String cid = view.getCid();
            String dataPath = Constants.appStorageDir + File.separator + ebookId + File.separator + cid + File.separator + "1.json";
            String allText = FileUtils.readText(dataPath);
            OralPracticeLessonSaveBean saveBean = new Gson().fromJson(allText, OralPracticeLessonSaveBean.class);
            String lesson = saveBean.getLesson();
            view.setUnitText(lesson);
        }
    }

    @Override
    public void calculateScore() {
        if (null != view) {
            String ebookId = view.getEBookId();
            String cid = view.getCid();
            String dataPath = Constants.appStorageDir + File.separator + ebookId + File.separator + cid + File.separator + "1.json";
            String allText = FileUtils.readText(dataPath);
            OralPracticeLessonSaveBean saveBean = new Gson().fromJson(allText, OralPracticeLessonSaveBean.class);

            float totalScore;
            // -1 means the lesson score has not been computed yet
            if (saveBean.getTotalScore() == -1) {
                OralPracticeSentenceSaveBean[] sentenceSaveBeen = saveBean.getSentenceSaveBeen();
                float allScore = 0f;
                // Sentences without a result add nothing but still count in the divisor. For
                // example, totals 4 and 5 plus one sentence without a result give 9 / 3 * 20 = 60.
                for (int i = 0; i < sentenceSaveBeen.length; i++) {
                    Result result = sentenceSaveBeen[i].getResult();
                    if (result != null) {
                        allScore += result.total_score;
                    }
                }
                totalScore = 0f;
                // An empty sentence array keeps the score at 0 instead of dividing 0 by 0, which
                // would give NaN.
                if (sentenceSaveBeen.length > 0) {
                    totalScore = allScore / sentenceSaveBeen.length * 20f;
                }
                saveBean.setTotalScore(totalScore);
                // Writing the computed score back sends later calls to the else branch until
                // resetResults sets it to -1 again.
                FileUtils.writeText(new Gson().toJson(saveBean), dataPath);
            } else {
                totalScore = saveBean.getTotalScore();
            }

            view.setUnitText(saveBean.getUnit());
            view.setLessonText(saveBean.getLesson());
            view.showScore(totalScore);
        }
    }

    @Override
    public void resetResults() {
        if (null != view) {
            String ebookId = view.getEBookId();
            String cid = view.getCid();
            String dataPath = Constants.appStorageDir + File.separator + ebookId + File.separator + cid + File.separator + "1.json";
            String allText = FileUtils.readText(dataPath);
            OralPracticeLessonSaveBean saveBean = new Gson().fromJson(allText, OralPracticeLessonSaveBean.class);

            // Each sentence gets score -1 and no result, and the lesson score is reset too, so the
            // next calculateScore recomputes. With all results cleared, that recomputation yields
            // 0.
            OralPracticeSentenceSaveBean[] sentenceSaveBeen = saveBean.getSentenceSaveBeen();
            for (int i = 0; i < sentenceSaveBeen.length; i++) {
                sentenceSaveBeen[i].setTotalScore(-1f);
                sentenceSaveBeen[i].setResult(null);
            }

            saveBean.setSentenceSaveBeen(sentenceSaveBeen);
            saveBean.setTotalScore(-1f);
            FileUtils.writeText(new Gson().toJson(saveBean), dataPath);
        }
    }

    @Override
    public void detach() {
        // Nulling the view turns the four file methods into no-ops. The model is released once and
        // dropped, so a second detach does nothing.
        view = null;
        if (null != model) {
            model.release();
            model = null;
        }
    }

    @Override
    public void attach() {
    }
}
