/*
 * Contract for the sentence page presenter, implemented by ViewPagerPresenter.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.base.Attachable;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;

import okhttp3.ResponseBody;

/**
 * The sentence page's operations: private-URL and source download results, playback through
 * MediaManager, and speech evaluation.
 */
public interface PracticeView extends Attachable {

    void saveDownloadedSource(ResponseBody responseBody);

    void onPrivateUrlLoaded(NormalResponseBean normalResponseBean);

    void loadPrivateUrl(String source);

    void onSourceFailed(String url);

    void playUrl(String url);

    void playSource(String s);

    void onDownloadFailed(String url);

    void playLocalSource();

    void stopMedia();

    /**
     * Returns the stored local audio path of the current sentence, or null when there is no
     * progress file or no matching entry.
     */
    String getLocalSourcePath();

    void startEvaluation();

    void stopEvaluation();

    void cancelEvaluation();

    /**
     * Starts audio already prepared by playSource or playUrl.
     */
    void resumePlayback();
}
