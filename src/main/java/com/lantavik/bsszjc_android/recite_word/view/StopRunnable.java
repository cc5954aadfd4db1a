/*
 * Posted by showStop to hide the score mark, restore the record prompt and notify the subclass
 * through onStopped.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

import com.lantavik.bsszjc_android.R;

class StopRunnable implements Runnable {
    final BaseWordListFragment2 fragment;

    StopRunnable(BaseWordListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.markView.setVisibility(View.GONE);
        // A button already showing the submit prompt keeps it; any other text goes back to the
        // record prompt.
        if (!fragment.getString(R.string.press2submit).equals(fragment.bottomButton.getText().toString())) {
            fragment.bottomButton.setText(R.string.press2record);
        }
        fragment.onStopped();
    }
}
