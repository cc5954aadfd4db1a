package com.lantavik.bsszjc_android.oral_practice.view;

/**
 * One sentence page of the single-sentence practice (RecordSentenceFragment), as its presenter
 * (SentencePresenter2) drives it.
 */
public interface PracticeScreen {

    void release();

    void setHost(SingleSentenceView host);

    void stopAll();

    void setSourceMode(boolean sourceMode);

    void onPlayStopped();

    void autoPlaySource();

    void showSourcePlay();

    void showRecording();

    void showRecordPlay();

    void showStop();

    String getOriginal();

    String getEBookId();

    String getCid();

    String getSource();

    String getSourcePath();

    void setSourcePathValue(String path);

    void showScore(float total);
}
