/*
 * Click listener that hands the tap to the activity's restoreAndHideExitDialog. ShowNoticeRunnable
 * makes the same call when the current fragment is not a new word list.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

class NextActionClickListener implements View.OnClickListener {

    private final ReciteWordActivity activity;

    NextActionClickListener(ReciteWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.restoreAndHideExitDialog();
    }
}
