/*
 * Loads a lesson's saved sentence entries for a single-sentence screen. It reads the same 1.json
 * progress file that PracticePresenter.showPracticeData writes, parses it with Gson and passes the
 * sentence array to the view.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.google.gson.Gson;
import com.lantavik.bsszjc_android.bean.OralPracticeLessonSaveBean;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.oral_practice.view.SingleSentenceView;
import com.lantavik.bsszjc_android.util.FileUtils;

import java.io.File;

import javax.inject.Inject;

public class SentencePresenter implements SentenceViewContract {
    private SingleSentenceView view;

    @Inject
    public SentencePresenter(SingleSentenceView view) {
        this.view = view;
    }

    @Override
    public void loadSentences() {
        // After detach nulls the view, loadSentences returns without reading the file.
        if (null != view) {
            String ebookId = view.getEBookId();
            String cid = view.getCid();
            String dataPath = Constants.appStorageDir + File.separator + ebookId + File.separator + cid + File.separator + "1.json";
            String allText = FileUtils.readText(dataPath);
            OralPracticeLessonSaveBean saveBean = new Gson().fromJson(allText, OralPracticeLessonSaveBean.class);
            view.showSentences(saveBean.getSentenceSaveBeen());
        }
    }

    @Override
    public void detach() {
        // There is no model here, so detach only has to drop the view.
        view = null;
    }

    @Override
    public void attach() {
    }
}
