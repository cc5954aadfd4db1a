/*
 * Drives one sentence page of oral practice: fetching and saving its audio, playing it, and
 * running speech evaluation. The lesson progress file appStorageDir/ebookId/cid/1.json is the
 * shared store. Methods that need it read and parse it afresh, find the entry whose source equals
 * the view's source, and write the whole file back after changes. OralPracticeUrlPresenter is
 * created with this presenter, MediaManager calls back through PracticeCallback, and
 * EvaluatorCallback saves evaluation results to the same file.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lantavik.bsszjc_android.bean.OralPracticeLessonSaveBean;
import com.lantavik.bsszjc_android.bean.OralPracticeSentenceSaveBean;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.oral_practice.presenter.OralPracticeUrlContract;
import com.lantavik.bsszjc_android.oral_practice.presenter.OralPracticeUrlPresenter;
import com.lantavik.bsszjc_android.oral_practice.view.OralPracticeActivity;
import com.lantavik.bsszjc_android.oral_practice.view.SentenceView;
import com.lantavik.bsszjc_android.util.FileUtils;

import java.io.File;
import java.io.InputStream;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class ViewPagerPresenter implements PracticeCallback, PracticeView {

    private final static String TAG = "ViewPagerPresenterImpl";

    /**
     * Package-visible so EvaluatorCallback can reach the page; null after detach, and the methods
     * here check it before use.
     */
    SentenceView view;

    /**
     * Created with this presenter in the constructor, then released and cleared in detach, after
     * which loadPrivateUrl and onPrivateUrlLoaded do nothing.
     */
    private OralPracticeUrlContract lessonPresenter;
    /**
     * Created on the first load and reused for later ones.
     */
    private MediaManager mediaManager;

    @Inject
    public ViewPagerPresenter(SentenceView view) {
        this.view = view;
        lessonPresenter = new OralPracticeUrlPresenter(this);
    }

    @Override
    public void attach() {
        // Stops playback and any running evaluation left from before.
        stopMedia();
        cancelEvaluation();
    }

    @Override
    public void detach() {
        view = null;
        if (lessonPresenter != null) {
            lessonPresenter.release();
            lessonPresenter = null;
        }
    }

    @Override
    public void loadPrivateUrl(String source) {
        if (lessonPresenter != null) {
            lessonPresenter.loadPrivateUrl(source);
        }
    }

    @Override
    public void onPrivateUrlLoaded(NormalResponseBean normalResponseBean) {
        if (view != null && lessonPresenter != null) {
            // The private URL is both loaded and stored in the matching sentence entry.
            String data = normalResponseBean.getData();
            lessonPresenter.loadUrl(data);
            String ebookId = view.getEBookId();
            String cid = view.getCid();
            String soruce = view.getSource();
            String path = Constants.appStorageDir + File.separator + ebookId + File.separator + cid + File.separator + "1.json";
            String jsonStr = FileUtils.readFile(path);
            Gson gson = new Gson();
            OralPracticeLessonSaveBean oralPracticeLessonSaveBean = gson.fromJson(jsonStr, OralPracticeLessonSaveBean.class);
            // Gson returns null for a missing or empty file; the URL has then already been loaded,
            // but nothing is saved.
            if (oralPracticeLessonSaveBean == null)
                return;
            OralPracticeSentenceSaveBean[] sentenceSaveBeen = oralPracticeLessonSaveBean.getSentenceSaveBeen();
            // Only the first entry with this source is updated.
            for (int p = 0; p < sentenceSaveBeen.length; p++) {
                if (sentenceSaveBeen[p].getSource().equals(soruce)) {
                    sentenceSaveBeen[p].setSourceUrl(data);
                    // Records the same local path that saveDownloadedSource writes the audio to,
                    // so playLocalSource and getLocalSourcePath can find it later.
                    sentenceSaveBeen[p].setSourceFileLocalPath(Constants.appStorageDir + File.separator + ebookId + "" + File.separator + cid + "" + File.separator + soruce);
                    break;
                }
            }
            oralPracticeLessonSaveBean.setSentenceSaveBeen(sentenceSaveBeen);
            FileUtils.writeFile(gson.toJson(oralPracticeLessonSaveBean), Constants.appStorageDir + File.separator + ebookId + "" + File.separator + cid + "" + File.separator + "1.json");
        }
    }

    @Override
    public void saveDownloadedSource(ResponseBody responseBody) {
        if (view != null) {
            String ebookId = view.getEBookId();
            String cid = view.getCid();
            String soruce = view.getSource();
            String path = Constants.appStorageDir + File.separator + ebookId + "" + File.separator + cid + "" + File.separator + soruce;
            InputStream inputStream = responseBody.byteStream();
            // The body is written to appStorageDir/ebookId/cid/source, and that path is then
            // handed to the view.
            FileUtils.writeStream(inputStream, path);
            view.setSourceUrl(path);
        }
    }

    @Override
    public void onDownloadFailed(String url) {
        Log.d(TAG, "onFailedDownloadSource(" + url + ")");
    }

    @Override
    public void stopMedia() {
        if (mediaManager != null)
            mediaManager.stop();
    }

    @Override
    public void playLocalSource() {
        if (view != null) {
            String ebookId = view.getEBookId();
            String cid = view.getCid();
            String soruce = view.getSource();
            String path = Constants.appStorageDir + File.separator + ebookId + "" + File.separator + cid + "" + File.separator + "1.json";
            String jsonStr = FileUtils.readFile(path);
            Gson gson = new Gson();
            OralPracticeLessonSaveBean oralPracticeLessonSaveBean = gson.fromJson(jsonStr, OralPracticeLessonSaveBean.class);
            if (oralPracticeLessonSaveBean == null)
                return;
            OralPracticeSentenceSaveBean[] sentenceSaveBeen = oralPracticeLessonSaveBean.getSentenceSaveBeen();
            // If a matching entry's file is missing, the scan goes on to any later entry with the
            // same source; the first existing file is played.
            for (int p = 0; p < sentenceSaveBeen.length; p++) {
                if (sentenceSaveBeen[p].getSource().equals(soruce)) {
                    String sourceFileLocalPath = sentenceSaveBeen[p].getSourceFileLocalPath();
                    if (FileUtils.isFileExists(sourceFileLocalPath)) {
                        playSource(sourceFileLocalPath);
                        break;
                    } else
                        Log.d(TAG, "sourceFileLocalPath 文件不存在");
                }
            }
        }
    }

    @Override
    public void playSource(String source) {
        // Local files and URLs both go through load. Prepared audio waits for resumePlayback,
        // while onPlaybackPrepared has the view auto-play the source.
        loadSource(source);
    }

    @Override
    public void playUrl(String url) {
        loadSource(url);
    }

    /**
     * While the manager still holds a player, a new load is ignored, so stopMedia must run before
     * switching sources.
     */
    private void loadSource(String source) {
        if (mediaManager == null)
            mediaManager = new MediaManager();
        mediaManager.load(source, this);
    }

    @Override
    public void resumePlayback() {
        if (mediaManager != null)
            mediaManager.resume();
    }

    @Override
    public String getLocalSourcePath() {
        if (view != null) {
            String ebookId = view.getEBookId();
            String cid = view.getCid();
            String path = Constants.appStorageDir + File.separator + ebookId + "" + File.separator + cid + "" + File.separator + "1.json";
            String jsonStr = FileUtils.readFile(path);
            // Without a progress file there is no stored path.
            if (jsonStr == null)
                return null;
            Gson gson = new Gson();
            OralPracticeLessonSaveBean oralPracticeLessonSaveBean = gson.fromJson(jsonStr, OralPracticeLessonSaveBean.class);
            String soruce = view.getSource();
            OralPracticeSentenceSaveBean[] sentenceSaveBeen = oralPracticeLessonSaveBean.getSentenceSaveBeen();
            for (int p = 0; p < sentenceSaveBeen.length; p++) {
                if (sentenceSaveBeen[p].getSource().equals(soruce)) {
                    return sentenceSaveBeen[p].getSourceFileLocalPath();
                }
            }
        }
        return null;
    }

    @Override
    public void onPlaybackCompleted() {
        // Called by the media manager once playback ends, so the view can reset itself.
        if (view != null)
            view.resetView();
    }

    @Override
    public void onPlaybackPrepared() {
        // Every load here passes autoPlay false, so preparation always ends here and the view
        // starts the audio.
        if (view != null)
            view.autoPlaySource();
    }

    @Override
    public void startEvaluation() {
        if (view != null) {
            String out = view.getOriginal();
            if (!TextUtils.isEmpty(out)) {
                // Brackets and dashes are removed and hyphens become spaces before evaluation, so
                // the words match the original. For example, "well-known (A)" becomes "well known A".
                out = out.replace("(", "").replace(")", "").replace("-", " ").replace("—", "").replace("–", "");
            }
            // The evaluator is a static field on OralPracticeActivity, and when it is null nothing
            // starts. Each start gets a new EvaluatorCallback bound to this presenter.
            if (OralPracticeActivity.speechEvaluator != null)
                OralPracticeActivity.speechEvaluator.startEvaluating(out, null, new EvaluatorCallback(this));
        }
    }

    @Override
    public void stopEvaluation() {
        // Acts only while an evaluation is running; stopEvaluating ends the recording so
        // EvaluatorCallback can still receive the result.
        if (OralPracticeActivity.speechEvaluator != null && OralPracticeActivity.speechEvaluator.isEvaluating())
            OralPracticeActivity.speechEvaluator.stopEvaluating();
    }

    @Override
    public void cancelEvaluation() {
        // Unlike stopEvaluation, cancel abandons the running session instead of finishing it.
        if (OralPracticeActivity.speechEvaluator != null && OralPracticeActivity.speechEvaluator.isEvaluating())
            OralPracticeActivity.speechEvaluator.cancel();
    }

    @Override
    public void onSourceFailed(String url) {

    }
}
