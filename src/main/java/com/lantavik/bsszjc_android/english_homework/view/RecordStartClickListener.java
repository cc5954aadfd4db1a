package com.lantavik.bsszjc_android.english_homework.view;

import android.os.SystemClock;
import android.view.View;

/**
 * Same as TimerStartClickListener except that it does not advance the step.
 */
class RecordStartClickListener implements View.OnClickListener {
    final EnglishHomeworkActivity activity;

    RecordStartClickListener(EnglishHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Zero means unset; later taps keep the first start time.
        if(this.activity.timeSpentStart == 0L) {
            this.activity.timeSpentStart = SystemClock.elapsedRealtime();
        }

        this.activity.showToast("mTimeSpentStart:" + this.activity.timeSpentStart);
        this.activity.timerStarted = true;
        this.activity.timingPromptView.setVisibility(View.GONE);
    }
}
