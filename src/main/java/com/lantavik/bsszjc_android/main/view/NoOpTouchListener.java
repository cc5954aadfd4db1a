/*
 * Touch listener that returns false for every event, so it consumes nothing and the view's own
 * touch handling still runs.
 */
package com.lantavik.bsszjc_android.main.view;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
    final MainFragment fragment;

    NoOpTouchListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
