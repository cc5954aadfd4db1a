/*
 * Handles the read book button: it shows a toast, sets "read_book" as the result with no extra
 * data, and then exits the practice screen.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class ReadBookClickListener implements View.OnClickListener {
    final OralPracticeActivity activity;

    ReadBookClickListener(OralPracticeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showToast("btn_read_book");
        activity.setResultAndReturn("read_book", null);
        activity.exitPractice();
    }
}
