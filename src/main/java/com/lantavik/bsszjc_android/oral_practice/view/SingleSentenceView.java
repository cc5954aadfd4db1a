/*
 * Contract for the sentence practice screen, implemented by SingleSentenceFragment: replacing
 * lesson data, showing sentence pages, handling the exit dialog, releasing, and reporting finished
 * and paused state.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import com.lantavik.bsszjc_android.bean.OralPracticeSentenceSaveBean;
import com.lantavik.bsszjc_android.toast.ToastService;

public interface SingleSentenceView extends ToastService {
    void updateSentenceInfo(String label, String eBookId, String cid, int position, boolean updateView);

    void showSentences(OralPracticeSentenceSaveBean[] sentences);

    void release();

    String getEBookId();

    String getCid();

    void goBack();

    boolean isExitDialogShown();

    void showExitDialog();

    boolean isSentenceFinished();

    boolean isPaused();
}
