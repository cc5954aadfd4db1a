/*
 * Click listener that hides the activity's exit dialog view with GONE, so the view takes no layout
 * space until something shows it again.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

class HideNoticeClickListener implements View.OnClickListener {

    private final ReciteWordActivity activity;

    HideNoticeClickListener(ReciteWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialogView.setVisibility(View.GONE);
    }
}
