package com.lantavik.bsszjc_android.english_homework.view;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final EnglishHomeworkActivity activity;

    SubmitClickListener(EnglishHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ends as the back key does: the time spent is added up and the start tips show again; an
        // essay page is put back to idle before the explanation is shown.
        if(this.activity.currentFragment instanceof EssayFragment) {
            ((EssayFragment)this.activity.currentFragment).onReady();
        }

        this.activity.accumulateDuration();
        this.activity.tipsShown = false;
        this.activity.showExplanationFragment();
        this.activity.confirmExitDialog.setVisibility(View.GONE);
    }
}
