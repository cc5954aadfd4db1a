/*
 * Presenter for the oral-practice lesson screen. loadHotSpots asks a HotSpotsPresenter, built with
 * this presenter as its argument, for the lesson's hot spots, and the contract routes the outcome
 * to showPracticeData or showError. showPracticeData merges the fetched sentences with progress
 * saved in the lesson's 1.json file, writes the merged file back, and only then updates the view.
 * After detach, loadHotSpots, showError and showPracticeData all return without effect.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.google.gson.Gson;
import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.OralPracticeLessonSaveBean;
import com.lantavik.bsszjc_android.bean.OralPracticeSentenceSaveBean;
import com.lantavik.bsszjc_android.bean.response_bean.OralPracticeDataHotSportResponseBean;
import com.lantavik.bsszjc_android.bean.response_bean.OralPracticeDataResponseBean;
import com.lantavik.bsszjc_android.bean.response_bean.OralPracticeResponseBean;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.oral_practice.presenter.HotSpotsContract;
import com.lantavik.bsszjc_android.oral_practice.presenter.HotSpotsPresenter;
import com.lantavik.bsszjc_android.oral_practice.view.OralPracticeView;
import com.lantavik.bsszjc_android.util.FileUtils;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;

import java.io.File;

import javax.inject.Inject;

public class PracticePresenter implements PracticeViewContract {
    private HotSpotsContract model;
    private OralPracticeView view;

    @Inject
    public PracticePresenter(OralPracticeView view) {
        this.view = view;
        // Each presenter owns its own model, created with this presenter; detach releases it and
        // clears the field.
        model = new HotSpotsPresenter(this);
    }

    @Override
    public void loadHotSpots() {
        // Both checks turn the call into a no-op after detach, which nulls both fields.
        if (null != view && null != model) {
            String eBookId = view.getEBookId();
            String cid = view.getCid();

            // A stored userSource of exactly "CRM" selects the APP_AUDIT version; any other value,
            // null included, selects RELEASE.
            String userSource = SharedPrefsHelper.getString2(App.getAppContext(), "userSource");// 用户为CRM(审核)
            String version = "CRM".equals(userSource) ? "APP_AUDIT" : "RELEASE";

            model.loadHotSpots(eBookId, cid, version);
        }
    }

    @Override
    public void showError(String error) {
        if (null != view) {
            view.onLessonLoadFailed(error);
        }
    }

    @Override
    public void showPracticeData(OralPracticeResponseBean responseBean) {
        if (null != view) {
            String eBookId = view.getEBookId();
            String cid = view.getCid();

            OralPracticeDataResponseBean dataBean = responseBean.getData();
            String chapterDetailsName = dataBean.getChapterDetailsName();
            OralPracticeDataHotSportResponseBean[] dataHotSports = dataBean.getHotSports();

            // With no chapter name or no hot spots, the view gets a no-data summary and the saved
            // file is left untouched.
            if (null == chapterDetailsName || null == dataHotSports || dataHotSports.length == 0) {
                view.showSummary("", App.getAppContext().getResources().getString(R.string.no_data), "");
                return;
            }

            // The name is split at its first '>': "Unit 1>Lesson 2" gives unit "Unit 1" and lesson
            // "Lesson 2", and "A>B>C" gives lesson "B>C". A name without '>' becomes the unit with
            // an empty lesson.
            String unit = chapterDetailsName, lesson = "";
            if (chapterDetailsName.contains(">")) {
                int index = chapterDetailsName.indexOf(">");
                unit = chapterDetailsName.substring(0, index);
                lesson = chapterDetailsName.substring(index + 1);
            }

            // 保存
            OralPracticeLessonSaveBean saveBean = new OralPracticeLessonSaveBean();
            saveBean.setChapterDetailsName(chapterDetailsName);
            saveBean.setUnit(unit);
            saveBean.setLesson(lesson);
            // Progress is kept per book and lesson in <appStorageDir>/<eBookId>/<cid>/1.json.
            String path = Constants.appStorageDir + File.separator + eBookId + File.separator + cid + File.separator + "1.json";
            // When nothing is parsed from the file, savedBean is null and every sentence below is
            // created fresh.
            String allText = FileUtils.readText(path);
            OralPracticeLessonSaveBean savedBean = new Gson().fromJson(allText, OralPracticeLessonSaveBean.class);
            OralPracticeSentenceSaveBean[] savedSentenceBean = null;
            if (savedBean != null) {
                savedSentenceBean = savedBean.getSentenceSaveBeen();
            }
            // There is one slot per fetched hot spot, in the order received. Saved entries whose
            // original text matches no current hot spot are not carried into the new array, so
            // they drop out of the file.
            OralPracticeSentenceSaveBean[] sentenceSaveBeen = new OralPracticeSentenceSaveBean[dataBean.getHotSports().length];
            for (int i = 0; i < dataHotSports.length; i++) {
                if (savedSentenceBean != null) {
                    // The first saved entry with the same original text is reused as is, keeping
                    // its earlier score and result; later duplicates are ignored.
                    for (OralPracticeSentenceSaveBean savedSentence : savedSentenceBean) {
                        if (savedSentence.getOriginal().equals(dataHotSports[i].getOriginal())) {// 源文一样 则使用保存的 数据
                            sentenceSaveBeen[i] = savedSentence;
                            break;
                        }
                    }
                }
                // An unmatched hot spot gets a new entry holding only original, translation and
                // source; its other fields keep the bean's defaults.
                if (sentenceSaveBeen[i] == null) {
                    sentenceSaveBeen[i] = new OralPracticeSentenceSaveBean();
                    sentenceSaveBeen[i].setOriginal(dataHotSports[i].getOriginal());
                    sentenceSaveBeen[i].setTranslation(dataHotSports[i].getTranslation());
                    sentenceSaveBeen[i].setSource(dataHotSports[i].getSource());
                }
            }

            // The lesson-level total score is not copied from savedBean, so the rewritten file
            // carries a fresh bean's value for it.
            saveBean.setSentenceSaveBeen(sentenceSaveBeen);
            // The file is written before the view is told, so screens that read 1.json afterwards
            // see the merged sentences.
            FileUtils.writeText(new Gson().toJson(saveBean), path);

            view.onLessonLoaded(responseBean.getMsg());
            view.showStartDialog("即将开始" + unit, lesson + "练习", "是否开始？");
            view.showHotSports(responseBean.getData().getHotSports());
        }
    }

    @Override
    public void detach() {
        // Clearing the view makes any later callback from the model a no-op. The model is released
        // once and then nulled, so a repeated detach does nothing.
        view = null;
        if (null != model) {
            model.release();
            model = null;
        }
    }

    /**
     * Nothing to do on attach, because the view arrives through the constructor.
     */
    @Override
    public void attach() {
    }
}
