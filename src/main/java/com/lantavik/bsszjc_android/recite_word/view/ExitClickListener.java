/*
 * Handles the back button by having the fragment report elapsed study time to its activity and
 * then go back.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final ReciteWordIndexFragment fragment;

    ExitClickListener(ReciteWordIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.finishWithStudyTime();
    }
}
