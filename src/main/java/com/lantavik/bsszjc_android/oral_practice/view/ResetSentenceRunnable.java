/*
 * Runs on the UI thread after updateSentenceInfo: hides the exit dialog, clears pause, shows the
 * new label as title and asks any presenter to reload sentences.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class ResetSentenceRunnable implements Runnable {
    final SingleSentenceFragment fragment;
    ResetSentenceRunnable(SingleSentenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.exitDialog.setVisibility(View.GONE);
        fragment.setPaused(false);

        fragment.titleView.setText(fragment.label);
        if (null != fragment.presenter) {
            fragment.presenter.loadSentences();
        }
    }
}
