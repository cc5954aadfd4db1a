/*
 * Confirms leaving the sentence screen by passing a back press to the hosting activity through
 * goBack.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class ConfirmExitClickListener implements View.OnClickListener {
    final SingleSentenceFragment fragment;
    ConfirmExitClickListener(SingleSentenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }
}
