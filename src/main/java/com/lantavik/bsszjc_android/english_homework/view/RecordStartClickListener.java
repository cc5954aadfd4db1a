/*
 * Closes the one-button tips dialog and starts the activity's time-spent clock. startTime is
 * stamped only while it is 0, so later clicks keep the first start, and tipsShown records that the
 * tips were seen.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import android.os.SystemClock;
import android.view.View;

class RecordStartClickListener implements View.OnClickListener {
    final EnglishHomeworkActivity activity;

    RecordStartClickListener(EnglishHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(this.activity.startTime == 0L) {
            this.activity.startTime = SystemClock.elapsedRealtime();
        }

        // The toast shows the stored start timestamp.
        this.activity.showToast("mTimeSpentStart:" + this.activity.startTime);
        this.activity.tipsShown = true;
        this.activity.oneButtonDialog.setVisibility(View.GONE);
    }
}
