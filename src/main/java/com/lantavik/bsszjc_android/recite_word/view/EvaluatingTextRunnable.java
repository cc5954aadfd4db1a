/*
 * Runnable that sets the host fragment's bottom button text to the evaluating string by writing to
 * its bottomButton field, so it has to run on the UI thread.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import com.lantavik.bsszjc_android.R;

class EvaluatingTextRunnable implements Runnable {

    private final BaseWordListFragment host;

    EvaluatingTextRunnable(BaseWordListFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.bottomButton.setText(R.string.evaluating);
    }
}
