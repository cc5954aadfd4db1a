/*
 * Click handler that passes a click to the explanation fragment's activity view as a back press;
 * if the fragment holds no activity view, it only logs an error.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import android.util.Log;
import android.view.View;

class ExplanationBackClickListener implements View.OnClickListener {
    final ExplanationFragment fragment;

    ExplanationBackClickListener(ExplanationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.activityView != null) {
            fragment.activityView.onBackPressed();
        } else {
            Log.e("ExplanationFragment", "mEnglishHomeworkActivityView == null");
        }
    }
}
