package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

/**
 * Returns the screen to idle: exit dialog hidden, not paused, the label as title, submitted false.
 * The presenter reloads the word list only if it was injected.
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
