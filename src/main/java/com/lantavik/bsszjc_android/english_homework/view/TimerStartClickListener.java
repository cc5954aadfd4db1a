/*
 * Starts the activity's time-spent clock only when startTime is 0, marks the tips as shown, closes
 * the one-button dialog, then moves the activity to the step, index and take count fixed when the
 * listener was built.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import android.os.SystemClock;
import android.view.View;

class TimerStartClickListener implements View.OnClickListener {
    final EnglishHomeworkActivity activity;
    final int step;
    final int index;
    final int times;

    TimerStartClickListener(EnglishHomeworkActivity activity, int step, int index, int times) {
        this.activity = activity;
        this.step = step;
        this.index = index;
        this.times = times;
    }

    @Override
    public void onClick(View v) {
        // Keeps the first start time, so repeated clicks do not restart the clock.
        if(this.activity.startTime == 0L) {
            this.activity.startTime = SystemClock.elapsedRealtime();
        }

        this.activity.showToast("mTimeSpentStart:" + this.activity.startTime);
        this.activity.tipsShown = true;
        this.activity.oneButtonDialog.setVisibility(View.GONE);
        this.activity.updateStep(this.step, this.index, this.times);
    }
}
