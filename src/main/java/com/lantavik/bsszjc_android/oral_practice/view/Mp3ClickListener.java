/*
 * Handles the walkman button: it shows a toast, records "walkman" with no extra data as the
 * result, then leaves the practice screen, setting the result before exiting.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class Mp3ClickListener implements View.OnClickListener {
    final OralPracticeActivity activity;

    Mp3ClickListener(OralPracticeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showToast("btn_mp3");
        activity.setResultAndReturn("walkman", null);
        activity.exitPractice();
    }
}
