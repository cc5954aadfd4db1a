/*
 * Runnable that hides the score mark, sets the bottom button to the press-to-submit label and
 * clears playing state through fragment.clearPlaying().
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

import com.lantavik.bsszjc_android.R;

class ResetRecordTask implements Runnable {

    final BaseWordListFragment fragment;

    ResetRecordTask(BaseWordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.markView.setVisibility(View.GONE);
        fragment.bottomButton.setText(R.string.press2submit);
        fragment.clearPlaying();
    }
}
