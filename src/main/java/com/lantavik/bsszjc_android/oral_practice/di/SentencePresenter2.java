/*
 * Presenter behind one sentence screen: it gets the sentence's audio, plays it and runs speech
 * evaluation, keeping per-sentence state in the lesson file appStorageDir/eBookId/cid/1.json.
 * Lookups read and parse that file with Gson and take the first entry whose source equals
 * view.getSource(); writes change that entry and save the whole lesson back. URL requests go to a
 * MessagePresenter built with this presenter, and onPrivateUrlLoaded records where the audio
 * lives. saveDownloadedSource writes the audio there, and EvaluationListener stores scores and
 * recordings. Methods that use the screen check view first and do nothing once detach has nulled
 * it.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lantavik.bsszjc_android.bean.OralPracticeLessonSaveBean;
import com.lantavik.bsszjc_android.bean.OralPracticeSentenceSaveBean;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.oral_practice.presenter.MessageContract;
import com.lantavik.bsszjc_android.oral_practice.presenter.MessagePresenter;
import com.lantavik.bsszjc_android.oral_practice.view.OralPracticeActivity;
import com.lantavik.bsszjc_android.oral_practice.view.PracticeScreen;
import com.lantavik.bsszjc_android.util.FileUtils;

import java.io.File;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class SentencePresenter2 implements PracticeCallback,SentenceView {

    /**
     * Created lazily by loadAudio and reused for every later playback. It stays null until
     * something has been played.
     */
    private MediaManager mediaManager;
    /**
     * Package-visible so EvaluationListener can reach the screen. detach sets it to null, so the
     * methods here check it before use.
     */
    PracticeScreen view;
    /**
     * Takes the URL requests and audio loads; it is set only in the constructor and cleared by
     * detach, so a null value means the presenter was detached.
     */
    private MessageContract lessonPresenter;
    /**
     * Same tag string EvaluationListener logs under, so both classes show up under one log filter.
     */
    private static final String TAG_PRESENTER = "ViewPagerPresenterImpl";

    @Inject
    public SentencePresenter2(PracticeScreen view) {
        this.view = view;
        // The MessagePresenter receives this presenter when it is built, and detach releases it.
        lessonPresenter = new MessagePresenter(this);

    }

    /**
     * attach stops any playback and then cancels a running evaluation. It takes no screen, so the
     * view set by the constructor is the only one, and after detach it stays null even if attach
     * runs again.
     */
    @Override
    public void attach() {
        stopPlayback();
        cancelEvaluation();
    }

    @Override
    public void detach() {
        // Clears the screen before releasing lessonPresenter. Nulling lessonPresenter afterwards
        // prevents a second release and makes loadPrivateUrl and retryPrivateUrl do nothing.
        view = null;
        if (mediaManager != null) {
            mediaManager.stop();
        }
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
    public void onPrivateUrlLoaded(NormalResponseBean responseBean) {
        // A non-null view also means lessonPresenter is still set, because detach clears view
        // before it releases and nulls lessonPresenter.
        if (view != null) {

            String audioRemoteUrl = responseBean.getData();
            // loadUrl is called before the lesson file is read, so the audio still loads when the
            // file is missing and the method returns early below.
            lessonPresenter.loadUrl(audioRemoteUrl);


            String collectionName = view.getEBookId();
            String folderName = view.getCid();
            String sourceName = view.getSource();
            String tempJson = FileUtils.readFile(Constants.appStorageDir + File.separator + collectionName + File.separator
                    + folderName + File.separator + "1" + ".json");
            if (tempJson == null) {
                return;
            }
            Gson gson = new Gson();
            OralPracticeLessonSaveBean bean = gson.fromJson(tempJson, OralPracticeLessonSaveBean.class);
            OralPracticeSentenceSaveBean[] oralPracticeSentenceSaveBeen = bean.getSentenceSaveBeen();
            // Example: eBookId b1, cid c2 and source s1.mp3 give the stored path
            // appStorageDir/b1/c2/s1.mp3. Only the first matching entry changes; with no match the
            // file is rewritten with the same data.
            for (OralPracticeSentenceSaveBean sentenceSaveBean : oralPracticeSentenceSaveBeen) {
                if (sentenceSaveBean.getSource().equals(sourceName)) {
                    sentenceSaveBean.setSourceUrl(audioRemoteUrl);
                    // This is the same path that saveDownloadedSource writes the downloaded stream
                    // to.
                    sentenceSaveBean.setSourceFileLocalPath(Constants.appStorageDir + File.separator + collectionName + File.separator
                            + folderName + File.separator + sourceName);
                    break;
                }
            }

            bean.setSentenceSaveBeen(oralPracticeSentenceSaveBeen);
            String newJson = gson.toJson(bean);

            FileUtils.writeFile(newJson, Constants.appStorageDir + File.separator
                    + collectionName + File.separator + folderName + File.separator + "1" + ".json");


        }

    }

    @Override
    public void retryPrivateUrl(String source) {
        if (lessonPresenter != null) {
            lessonPresenter.retryPrivateUrl(source);
        }
    }

    @Override
    public void onPrivateUrlRetried(NormalResponseBean bean) {
        // Exceptions are printed and ignored, including those from a null bean or from a
        // lessonPresenter already cleared by detach.
        try {
            String id = bean.getData();
            lessonPresenter.loadUrl(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the body's stream to appStorageDir/eBookId/cid/source and hands that path to the
     * screen. The lesson file is left alone here, since onPrivateUrlLoaded stores this path for
     * the sentence.
     */
    @Override
    public void saveDownloadedSource(ResponseBody body) {
        if (view != null) {
            String collectionName = view.getEBookId();
            String folderName = view.getCid();
            String sourceName = view.getSource();
            String localPath = Constants.appStorageDir + File.separator
                    + collectionName + File.separator + folderName + File.separator + sourceName;
            FileUtils.writeStream(body.byteStream(), localPath);
            view.setSourcePathValue(localPath);

        }
    }

    @Override
    public void stopPlayback() {
        // Only stops current playback. This is also the first step of attach.
        if (mediaManager !=null) {
            mediaManager.stop();
        }
    }

    @Override
    public void playLocalSource() {
        if (view != null) {
            String collectionName = view.getEBookId();
            String folderName = view.getCid();
            String sourceName = view.getSource();
            String tempJson = FileUtils.readFile(Constants.appStorageDir + File.separator + collectionName + File.separator
                    + folderName + File.separator + "1" + ".json");
            if (tempJson == null) {
                return;
            }
            Gson gson = new Gson();
            OralPracticeLessonSaveBean bean = gson.fromJson(tempJson, OralPracticeLessonSaveBean.class);
            OralPracticeSentenceSaveBean[] oralPracticeSentenceSaveBeen = bean.getSentenceSaveBeen();
            // The loop does not stop on a match whose file is missing: it logs and goes on, so a
            // later entry with the same source can still play. With no lesson file, no match or no
            // existing file, nothing plays and the screen is not told.
            for (int i = 0; i < oralPracticeSentenceSaveBeen.length; i++) {
                if (oralPracticeSentenceSaveBeen[i].getSource().equals(sourceName)) {
                    String localPath = oralPracticeSentenceSaveBeen[i].getSourceFileLocalPath();
                    if (FileUtils.fileExists(localPath)) {
                        // The local path goes through playSource, because both routes end in
                        // loadAudio.
                        playSource(localPath);
                        return;
                    } else {
                        Log.d(TAG_PRESENTER, "sourceFileLocalPath 文件不存在");
                    }
                }
            }
        }
    }

    @Override
    public void playSource(String sourcePath) {
        loadAudio(sourcePath);
    }

    @Override
    public void playAudio(String audioLocalPath) {
        loadAudio(audioLocalPath);
    }

    /**
     * Every playback path ends here, and this presenter is passed with each path, so MediaManager
     * gets the same object whether a source file or a recording is played.
     */
    private void loadAudio(String path) {
        if (mediaManager == null) {
            mediaManager = new MediaManager();
        }
        mediaManager.load(path, this);
    }

    /**
     * Returns the recording path EvaluationListener stored for this sentence; for example, source
     * s1.mp3 gives appStorageDir/eBookId/cid/s1.wav. It returns null after detach, without a
     * lesson file, or when no entry matches.
     */
    @Override
    public String getRecordPath() {
        if (view != null) {

            String collectionName = view.getEBookId();
            String folderName = view.getCid();
            String tempJson = FileUtils.readFile(Constants.appStorageDir + File.separator + collectionName + File.separator
                    + folderName + File.separator + "1" + ".json");
            if (tempJson == null) {
                return null;
            }
            Gson gson = new Gson();
            OralPracticeLessonSaveBean bean = gson.fromJson(tempJson, OralPracticeLessonSaveBean.class);
            String sourceName = view.getSource();
            OralPracticeSentenceSaveBean[] oralPracticeSentenceSaveBeen = bean.getSentenceSaveBeen();
            for (int i = 0; i < oralPracticeSentenceSaveBeen.length; i++) {
                if (oralPracticeSentenceSaveBeen[i].getSource().equals(sourceName)) {
                    return oralPracticeSentenceSaveBeen[i].getRecordFileLocalPath();
                }
            }
        }
        return null;
    }

    @Override
    public void resumePlayback() {
        if (mediaManager != null) {
            // Delegates to MediaManager.resume. Playback is stopped through stopPlayback.
            mediaManager.resume();
        }
    }

    @Override
    public void saveResponseBody(ResponseBody responseBody) {

    }

    @Override
    public void onDownloadFailed(String message) {

    }


    /**
     * SentenceView中获取当前Fragment所要显示的内容
     *
     * @return 当前Fragment的语音的本地地址
     */
    @Override
    public String getSourcePath() {
        if (view != null) {

            String collectionName = view.getEBookId();
            String folderName = view.getCid();
            String tempJson = FileUtils.readFile(Constants.appStorageDir + File.separator + collectionName + File.separator
                    + folderName + File.separator + "1" + ".json");
            if (tempJson == null) {
                return null;
            }
            Gson gson = new Gson();
            OralPracticeLessonSaveBean bean = gson.fromJson(tempJson, OralPracticeLessonSaveBean.class);
            String sourceName = view.getSource();
            OralPracticeSentenceSaveBean[] oralPracticeSentenceSaveBeen = bean.getSentenceSaveBeen();
            for (int i = 0; i < oralPracticeSentenceSaveBeen.length; i++) {
                if (oralPracticeSentenceSaveBeen[i].getSource().equals(sourceName)) {
                    // Returns the local path stored by onPrivateUrlLoaded for this sentence.
                    return oralPracticeSentenceSaveBeen[i].getSourceFileLocalPath();
                }
            }
        }
        return null;
    }

    /**
     * Both playback callbacks only forward to the screen: completion becomes onPlayStopped, and a
     * prepared player leads to autoPlaySource.
     */
    @Override
    public void onPlaybackCompleted() {
        if (view != null) {
            view.onPlayStopped();
        }
    }

    @Override
    public void onPlaybackPrepared() {
        if (view != null) {
            view.autoPlaySource();
        }
    }


    /**
     * 开始评测，传入当前Fragment中的句子
     */
    @Override
    public void startEvaluating() {
        if (view != null) {
            String sentence = view.getOriginal();
            // Example: "well-known (pair)" becomes "well known  pair ". Null or empty text skips
            // this and is passed to the evaluator as it is.
            if (!TextUtils.isEmpty(sentence)) {
                // 处理括号问题
                sentence = sentence.replace("(", " ").replace(")", " ").replace("-", " ").replace("—"," ");
            }

            // The evaluator is the static OralPracticeActivity.speechEvaluator; when it is null
            // the call is skipped with no message. Each start gets a new EvaluationListener bound
            // to this presenter, which receives the result.
            if (OralPracticeActivity.speechEvaluator != null) {
                OralPracticeActivity.speechEvaluator.startEvaluating(sentence, null
                        , new EvaluationListener(this));
            }
        }
    }


    /**
     * 录音结束
     */
    @Override
    public void stopEvaluation() {
        // Only a running session is stopped; with no evaluator or nothing in progress this does
        // nothing.
        if (OralPracticeActivity.speechEvaluator != null) {
            boolean isEvaluating = OralPracticeActivity.speechEvaluator.isEvaluating();

            if (isEvaluating) {
                OralPracticeActivity.speechEvaluator.stopEvaluating();
            }
        }
    }

    @Override
    public void cancelEvaluation() {
        if (OralPracticeActivity.speechEvaluator != null) {
            boolean isEvaluating = OralPracticeActivity.speechEvaluator.isEvaluating();

            // Uses cancel rather than stopEvaluating. This is the path taken from attach.
            if (isEvaluating) {
                OralPracticeActivity.speechEvaluator.cancel();
            }
        }
    }

    @Override
    public void showError(String message) {

    }


}
