/*
 * SentencePresenter2 implements this, and PracticeModule2 and ModulePresenterFactory hand that
 * presenter out typed as SentenceView, so a screen reaches it only through these methods and
 * Attachable's.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.base.Attachable;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;

import okhttp3.ResponseBody;

/**
 * Calls a sentence screen makes on its presenter, covering playback, private-URL and download
 * results, and speech evaluation.
 */
public interface SentenceView extends Attachable {

    void loadPrivateUrl(String source);

    void onPrivateUrlLoaded(NormalResponseBean bean);

    void retryPrivateUrl(String source);

    void showError(String message);

    void onPrivateUrlRetried(NormalResponseBean bean);

    void saveResponseBody(ResponseBody responseBody);

    void saveDownloadedSource(ResponseBody responseBody);

    void playLocalSource();

    void playSource(String sourcePath);

    void playAudio(String audioLocalPath);

    void onDownloadFailed(String message);

    void resumePlayback();

    /**
     * In SentencePresenter2, getRecordPath and getSourcePath read the lesson file on each call and
     * return null when the file or a matching sentence is missing.
     */
    String getRecordPath();

    /**
     * 取消评测
     */
    void cancelEvaluation();

    /**
     * 停止评测
     */
    void stopEvaluation();

    String getSourcePath();

    void startEvaluating();

    void stopPlayback();
}
