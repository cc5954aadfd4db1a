package com.lantavik.bsszjc_android.english_homework.view;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch so it does not reach the views underneath.
class SeventhTouchBlocker implements View.OnTouchListener {
    final EssayFragment fragment;

    SeventhTouchBlocker(EssayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true on ACTION_DOWN keeps the whole gesture on this countdown overlay.
        return true;
    }
}
