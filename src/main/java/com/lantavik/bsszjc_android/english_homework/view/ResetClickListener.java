package com.lantavik.bsszjc_android.english_homework.view;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final EnglishHomeworkActivity activity;

    ResetClickListener(EnglishHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clears the spent time and the started flag, then returns to the explanation with every
        // overlay hidden.
        this.activity.resetTimeSpent();
        this.activity.timerStarted = false;
        this.activity.showExplanationFragment();
        this.activity.noticeView.setVisibility(View.GONE);
        this.activity.timingPromptView.setVisibility(View.GONE);
        this.activity.resetPromptView.setVisibility(View.GONE);
    }
}
