/*
 * Hides the activity's exit-confirmation view on click and leaves the other dialogs unchanged.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import android.view.View;

class HideNoticeClickListener implements View.OnClickListener {
    final EnglishHomeworkActivity activity;

    HideNoticeClickListener(EnglishHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.confirmExitDialog.setVisibility(View.GONE);
    }
}
