package com.lantavik.bsszjc_android.english_homework.view;

/**
 * Recording control: start, stop, and ask whether a recording is in progress.
 */
public interface RecordCallback {
    public void startRecording();
    public void stopRecording();
    public boolean isRecording();
}
