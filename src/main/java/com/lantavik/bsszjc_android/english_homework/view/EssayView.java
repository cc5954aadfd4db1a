package com.lantavik.bsszjc_android.english_homework.view;

import com.lantavik.bsszjc_android.toast.ToastService;

/**
 * Contract of the essay reading page with its presenter and the activity: the essay to evaluate,
 * the countdown, the recording state and the scored take.
 */
public interface EssayView extends ToastService {
    void updatePage(int index, int recordTimes);

    void release();

    /**
     * The essay's lines joined into one text, each ending in a full stop.
     */
    String getEssayText();

    void uploadRecord(int timeLength, float score, String fluency, String accuracy, String integrity);

    void onRecordFinished();

    boolean isRecording();

    void showCountDown3();

    void showCountDown2();

    void showCountDown1();

    void cancelMessages();

    /**
     * Back to the idle page: no take running and the record button ready for a new countdown.
     */
    void onReady();
}
