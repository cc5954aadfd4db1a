/*
 * Retry button handler that asks the activity to show the pending normal practice, the same step
 * the error runnable takes.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final OralPracticeActivity activity;

    RetryClickListener(OralPracticeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPendingNormal();
    }
}
