/*
 * Starts the countdown for a new take when the record button is clicked. If the fragment's
 * time-limit flag is still set from the previous take, it logs and toasts instead.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import android.util.Log;
import android.view.View;

class RecordToggleClickListener implements View.OnClickListener {
    final EssayFragment fragment;

    RecordToggleClickListener(EssayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(!this.fragment.timeLimitReached) {
            this.fragment.startCountDown();
        } else {
            Log.d("EssayFragment", "mRecordTimeLimit:true");
            this.fragment.showToast("mRecordTimeLimit:true");
        }

    }
}
