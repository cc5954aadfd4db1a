/*
 * Contract for the practice screen, covering lesson loading, recording and sentence progress,
 * pause state, summaries and page display. It extends ToastService, so implementers also provide
 * ToastService's methods.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import com.lantavik.bsszjc_android.bean.response_bean.OralPracticeDataHotSportResponseBean;
import com.lantavik.bsszjc_android.toast.ToastService;

public interface OralPracticeView extends ToastService {

    void showStartDialog(String firstLine, String secondLine, String thirdLine);

    void showHotSports(OralPracticeDataHotSportResponseBean[] arg1);

    void release();

    void onLessonLoaded(String message);

    void updateLessonInfo(String label,String eBookId,String cid,int position,boolean dismissCover);

    String getEBookId();

    String getCid();

    void finishPractice();

    boolean isRecording();

    void startRecording();

    boolean isSentenceFinished();

    void showNextSentence();

    boolean isPaused();
    void onLessonLoadFailed(String message);
    void showSummary(String firstLine,String secondLine,String thirdLine);
    void showPage(int page);
}
