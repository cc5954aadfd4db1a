package com.lantavik.bsszjc_android.english_homework.view;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch so it does not reach the views underneath.
class FirstTouchBlocker implements View.OnTouchListener {
    final EnglishHomeworkActivity activity;

    FirstTouchBlocker(EnglishHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true on ACTION_DOWN also sends the rest of that gesture to this view.
        return true;
    }
}
