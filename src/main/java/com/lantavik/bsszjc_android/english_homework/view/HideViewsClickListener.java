/*
 * Closes all three of the activity's overlay dialogs on click by hiding the exit-confirmation,
 * one-button and two-button views; no other state changes.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import android.view.View;

class HideViewsClickListener implements View.OnClickListener {
    final EnglishHomeworkActivity activity;

    HideViewsClickListener(EnglishHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.confirmExitDialog.setVisibility(View.GONE);
        this.activity.oneButtonDialog.setVisibility(View.GONE);
        this.activity.twoButtonDialog.setVisibility(View.GONE);
    }
}
