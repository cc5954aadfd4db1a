/*
 * Touch listener that logs a line on each ACTION_DOWN and returns true for every event.
 */
package com.lantavik.bsszjc_android.main.view;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class LogTouchListener implements View.OnTouchListener {
    final MainFragment fragment;

    LogTouchListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            Log.d("MainFragment", "OnKeyDown");
        // Returning true consumes every touch, so the view's own onTouchEvent never runs.
        return true;
    }
}
