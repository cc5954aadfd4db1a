package com.lantavik.bsszjc_android.oral_practice.view;

import com.lantavik.bsszjc_android.toast.ToastService;

/**
 * View contract for one sentence item. It extends ToastService so a presenter can also show
 * messages through it.
 */
public interface SentenceItemView extends ToastService {
    void showScore(float total);

    void setSourcePath(String path);

    void showResult(String word, String letter, String language);

    void resetView();

    void playRecording(String path);

    String getEBookId();

    String getCid();

    void refresh();
}
