/*
 * Routes the essay page's back button to the hosting activity's back handling. When the fragment
 * holds no activity view, as after release(), it logs an error instead.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import android.util.Log;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final EssayFragment fragment;

    BackClickListener(EssayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(this.fragment.activityView != null) {
            this.fragment.activityView.onBackPressed();
        } else {
            Log.e("EssayFragment", "mEnglishHomeworkActivityView == null");
        }

    }
}
