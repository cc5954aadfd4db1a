package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

/**
 * Reacts to a practice error. On the NormalFragment screen it shows the exit dialog overlay and
 * clears its click listener; on any other screen it shows the pending normal practice instead.
 */
class OralPracticeErrorRunnable implements Runnable {
    final OralPracticeActivity activity;

    OralPracticeErrorRunnable(OralPracticeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        if(activity.currentFragment instanceof NormalFragment) {
            activity.exitDialogView.setVisibility(View.VISIBLE);
            activity.exitDialogView.setOnClickListener(null);
        }
        else {
            activity.showPendingNormal();
        }
    }
}
