/*
 * Runnable that hides the score mark, restores the record prompt and clears playing state.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

import com.lantavik.bsszjc_android.R;

class ResetSubmitTask implements Runnable {

    final BaseWordListFragment fragment;

    ResetSubmitTask(BaseWordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.markView.setVisibility(View.GONE);
        // Compares the shown text with the localized label. A button that already reads
        // press-to-submit keeps it, and any other text becomes press-to-record.
        if (!fragment.getString(R.string.press2submit).equals(fragment.bottomButton.getText().toString())) {
            fragment.bottomButton.setText(R.string.press2record);
        }
        fragment.clearPlaying();
    }
}
