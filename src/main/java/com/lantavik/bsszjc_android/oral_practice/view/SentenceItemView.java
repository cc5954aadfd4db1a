/*
 * Contract for a screen showing a sentence score, unit and lesson text, result navigation and
 * release, with toasts from ToastService.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import com.lantavik.bsszjc_android.toast.ToastService;

public interface SentenceItemView extends ToastService {
    void showScore(float total);

    void setUnitText(String unit);

    void showResult(String label, String eBookId, String cid);

    void release();

    void setLessonText(String lesson);

    String getEBookId();

    String getCid();

    void goBack();
}
