/*
 * Implemented by NoScrollViewPagerFragment: calls that switch one word page between recording and
 * stopped, deliver its score and upload data, set its take count and parent, and release it;
 * toasts come from ToastService.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import com.lantavik.bsszjc_android.toast.ToastService;

public interface RecordPageView extends ToastService {
    String getOriginal();

    void showRecording();

    void showStop();

    /**
     * The evaluator heard the end of speech.
     */
    void onEvaluationEnd();

    void uploadRecord(int timeLength, float score, String fluency, String accuracy, String integrity);

    void setParentView(ReadFragmentView view);

    void showScore(float score);

    void setRecordTimes(int recordTimes);

    void release();
}
