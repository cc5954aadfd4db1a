package com.lantavik.bsszjc_android.english_homework.view;

/**
 * The upload service's listener: back to the start page after an upload error, the queue
 * emptied, and whether a recording is in progress.
 */
public interface RecordCallback {
    public void onUploadFailed();
    public void onUploadQueueEmptied();
    public boolean isRecording();
}
