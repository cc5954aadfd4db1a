/*
 * Resets the activity from the dialog: time spent is reset, the start tips are re-armed, the essay
 * page returns to idle, the explanation page is shown, and all three dialogs close.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final EnglishHomeworkActivity activity;

    ResetClickListener(EnglishHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.resetTimeSpent();
        this.activity.tipsShown = false;
        ((EssayFragment)this.activity.currentFragment).onReady();
        this.activity.showExplanationFragment();
        this.activity.confirmExitDialog.setVisibility(View.GONE);
        this.activity.oneButtonDialog.setVisibility(View.GONE);
        this.activity.twoButtonDialog.setVisibility(View.GONE);
    }
}
