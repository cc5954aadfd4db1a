package com.lantavik.bsszjc_android.english_homework.view;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final EnglishHomeworkActivity activity;

    SubmitClickListener(EnglishHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the essay page is put back to idle before the explanation is shown; other fragments
        // are left as they are.
        if(this.activity.currentFragment instanceof EssayFragment) {
            ((EssayFragment)this.activity.currentFragment).onReady();
        }

        this.activity.showExplanationFragment();
        this.activity.confirmExitDialog.setVisibility(View.GONE);
    }
}
