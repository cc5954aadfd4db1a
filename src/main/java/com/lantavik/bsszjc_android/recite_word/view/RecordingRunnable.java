/*
 * Posted by showRecording to change the bottom button's text to the recording label on the UI
 * thread.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import com.lantavik.bsszjc_android.R;

class RecordingRunnable implements Runnable {
    final BaseWordListFragment2 fragment;

    RecordingRunnable(BaseWordListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.bottomButton.setText(R.string.recording);
    }
}
