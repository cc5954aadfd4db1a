/*
 * Host callbacks that pass a record, text, or a result with its audio path, name and id, plus
 * catalog clicks, recording start and state, and starting practice.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import com.lantavik.bsszjc_android.bean.RecordBean;

//call back for catalog webview
public interface OralPracticeCallbacks {
    void onRecordReady(RecordBean record);
    void onCatalogClick();
    void onTextReady(String text);
    void onResultReady(String text, String audioPath, String audioName, String audioId);

    void onRecordStart();
    boolean isRecording();
    void startPractice();
}
