/*
 * Contract the English homework activity offers its pages and presenters: navigation by step,
 * essay index and take count, homework data, time-spent bookkeeping, queueing and uploading
 * recordings, and exit state, with toasts from ToastService.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import com.lantavik.bsszjc_android.bean.response_bean.EnglishHomeworkResponseBean;
import com.lantavik.bsszjc_android.toast.ToastService;

public interface EnglishHomeworkView extends ToastService {
    void showEssayFragment(int index, int recordTimes);

    /**
     * EssayFragment calls this after each upload with STEP_ESSAY and its current index and take
     * count.
     */
    void goNext(int step, int index, int recordTimes);

    void setSavedDuration(long duration);

    void setHomeworkData(EnglishHomeworkResponseBean.DataBean bean);

    void onUploadRecord(UploadRecordService.UploadRecordBean record);

    void finishWithResult(String result);

    void setExiting(boolean exiting);

    void updateStep(int step, int index, int times);

    void enqueueRecord(UploadRecordService.UploadRecordBean record);

    void showExplanationFragment();

    void fetchExercise();

    boolean isReleased();

    boolean isExiting();

    String getExerciseId();

    void finish();

    EnglishHomeworkResponseBean.DataBean getHomeworkData();

    String getPageTitle();

    long getTotalDuration();

    long getSavedDuration();

    boolean isRecording();

    void onBackPressed();
}
