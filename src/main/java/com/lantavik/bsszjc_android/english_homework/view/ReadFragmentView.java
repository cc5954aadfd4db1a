/*
 * Contract a read-aloud page offers its presenter: record status, a scored take with its audio
 * path, take counts, word progress, moving to the next take, release and toasts.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import com.lantavik.bsszjc_android.toast.ToastService;

public interface ReadFragmentView extends ToastService {
    void setRecordStatus(int status);

    void showRecordingResult(int timeLength, float score, String fluency, String accuracy, String integrity, String audioPath);

    void showRecordTimes(int index, int recordTimes);

    void showNextTake(NoScrollViewPagerFragment fragment, int recordCount);

    void release();

    void showWordProgress(int numerator);
}
