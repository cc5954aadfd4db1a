/*
 * Runnable that shows the exit dialog only while the current fragment is a
 * NewPrimaryWordListFragment or NewMiddleWordListFragment. For any other fragment, including null,
 * it restores and hides the dialog instead.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

class ShowNoticeRunnable implements Runnable {

    private final ReciteWordActivity activity;

    ShowNoticeRunnable(ReciteWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.currentFragment instanceof NewPrimaryWordListFragment
                || activity.currentFragment instanceof NewMiddleWordListFragment) {
            activity.exitDialogView.setVisibility(View.VISIBLE);
            // Passing null still makes the view clickable, so it absorbs taps meant for views
            // underneath without running any handler.
            activity.exitDialogView.setOnClickListener(null);
        } else {
            activity.restoreAndHideExitDialog();
        }
    }
}
