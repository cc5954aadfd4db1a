package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

/**
 * Returns the screen to idle: keyword hidden, recording off, default title, recordingActive false.
 * The presenter is told only if it was injected.
 */
class ResetViewTask implements Runnable {

    final BaseWordListFragment fragment;

    ResetViewTask(BaseWordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.exitDialogView.setVisibility(View.GONE);
        fragment.setPaused(false);
        fragment.titleView.setText(fragment.label);
        fragment.submitted = false;
        if (fragment.presenter != null) {
            fragment.presenter.loadWordList();
        }
    }
}
