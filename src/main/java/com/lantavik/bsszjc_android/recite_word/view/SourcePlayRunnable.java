/*
 * Posted when a cached word audio is about to load. It resets the button to the record prompt,
 * then calls the subclass's onSourcePlayReady hook.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import com.lantavik.bsszjc_android.R;

class SourcePlayRunnable implements Runnable {
    final BaseWordListFragment2 fragment;

    SourcePlayRunnable(BaseWordListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.bottomButton.setText(R.string.press2record);
        fragment.onSourcePlayReady();
    }
}
