/*
 * Handles the recite words button: it shows a toast, sets "remember_words" as the result with no
 * extra data, and then exits the practice screen.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class RememberWordsClickListener implements View.OnClickListener {
    final OralPracticeActivity activity;

    RememberWordsClickListener(OralPracticeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showToast("btn_recite_word_default");
        activity.setResultAndReturn("remember_words", null);
        activity.exitPractice();
    }
}
