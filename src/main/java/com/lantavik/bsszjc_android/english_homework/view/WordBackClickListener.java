package com.lantavik.bsszjc_android.english_homework.view;

import android.util.Log;
import android.view.View;

/**
 * Sends the title bar back button to the host activity; only logs once release has cleared
 * it.
 */
class WordBackClickListener implements View.OnClickListener {
    final WordFragment fragment;

    WordBackClickListener(WordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.activityView != null) {
            fragment.activityView.onBackPressed();
        } else {
            Log.e("WordFragment", "mEnglishHomeworkActivityView == null");
        }
    }
}
