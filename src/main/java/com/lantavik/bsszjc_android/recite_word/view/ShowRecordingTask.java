/*
 * Runnable that sets the fragment's bottom button text to the recording label and changes no other
 * view or state.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import com.lantavik.bsszjc_android.R;

class ShowRecordingTask implements Runnable {

    final BaseWordListFragment fragment;

    ShowRecordingTask(BaseWordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.bottomButton.setText(R.string.recording);
    }
}
