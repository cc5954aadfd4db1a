/*
 * The operations the sentence page offers to its presenter and host: setting the callback,
 * auto-play and source URL, stopping and releasing, switching layouts, showing a score, and
 * reading the sentence, eBookId, cid and source.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import com.lantavik.bsszjc_android.toast.ToastService;

public interface SentenceView extends ToastService {

    void setCallback(OralPracticeView callback);

    void setSourceUrl(String url);

    void setAutoPlay(boolean autoPlay);

    void release();

    void stopPlayback();

    void resetView();

    void autoPlaySource();

    void showSourcePlay();

    void showRecording();

    void showStop();

    String getOriginal();

    String getEBookId();

    String getCid();

    String getSource();

    String getSourceUrl();

    void showScore(float score);

}
