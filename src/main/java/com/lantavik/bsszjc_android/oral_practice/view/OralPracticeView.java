package com.lantavik.bsszjc_android.oral_practice.view;

import com.lantavik.bsszjc_android.bean.response_bean.OralPracticeDataHotSportResponseBean;
import com.lantavik.bsszjc_android.toast.ToastService;

public interface OralPracticeView extends ToastService {

    void showRecordDetail(String arg1, String arg2, String arg3);

    void showHotSports(OralPracticeDataHotSportResponseBean[] arg1);

    void release();

    void showError(String arg1);

    void showScore(String arg1,String arg2,String arg3,int i,boolean arg4);

    String getEBookId();

    String getCid();

    void finishPractice();

    boolean isRecording();

    void startRecording();

    boolean isSentenceFinished();

    void showNextSentence();

    boolean isPaused();
    void showTitle(String title);
    void showSummary(String title,String subTitle,String content);
    void showPage(int page);
}
