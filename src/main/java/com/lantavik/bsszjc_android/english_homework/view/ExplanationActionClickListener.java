/*
 * Click handler that asks the explanation fragment's activity view to fetch the exercise; if the
 * fragment holds no activity view, nothing is fetched and only an error is logged.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import android.util.Log;
import android.view.View;

class ExplanationActionClickListener implements View.OnClickListener {
    final ExplanationFragment fragment;

    ExplanationActionClickListener(ExplanationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.activityView != null) {
            fragment.activityView.fetchExercise();
        } else {
            Log.e("ExplanationFragment", "mEnglishHomeworkActivityView == null");
        }
    }
}
