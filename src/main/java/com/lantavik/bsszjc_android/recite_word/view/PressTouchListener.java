/*
 * Times each press on the bottom button and turns it into messages for the fragment's handler.
 * ACTION_DOWN always starts recording at once, and the release either cancels it or ends it for
 * evaluation, depending on how long the press lasted.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns presses on the bottom button into the handler messages MSG_RECORD, MSG_LONG_PRESS_HINT and
 * MSG_EVALUATE.
 */
class PressTouchListener implements View.OnTouchListener {
    final BaseWordListFragment2 fragment;
    /**
     * Taken from elapsedRealtime on each ACTION_DOWN, so releases measure press length from it.
     */
    private long pressStartTime;
    private long longPressThreshold;

    PressTouchListener(BaseWordListFragment2 fragment) {
        this.fragment = fragment;
        // presses shorter than this (ms) only show a hint
        longPressThreshold = 200L;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.pressed = true;
                pressStartTime = SystemClock.elapsedRealtime();
                Log.d("BaseWordListFragment", "ACTION_DOWN:" + pressStartTime);
                fragment.handler.sendEmptyMessage(BaseWordListFragment2.MSG_RECORD);
                break;
            case MotionEvent.ACTION_CANCEL:
            // A cancel is timed like a release, so a gesture that loses the touch still ends or
            // cancels recording.
            case MotionEvent.ACTION_UP:
                long pressEndTime = SystemClock.elapsedRealtime();
                Log.d("BaseWordListFragment", "ACTION_UP:" + pressEndTime);
                long passTime = pressEndTime - this.pressStartTime;
                Log.d("BaseWordListFragment", "passTime:" + passTime);
                // For example, down at 1000 ms and up at 1150 ms gives 150, which is under 200, so
                // the hint cancels recording. Up at 1300 ms gives 300 and sends MSG_EVALUATE.
                if (passTime < longPressThreshold) {
                    fragment.handler.sendEmptyMessage(BaseWordListFragment2.MSG_LONG_PRESS_HINT);
                } else if (fragment.pressed) {
                    fragment.handler.sendEmptyMessage(BaseWordListFragment2.MSG_EVALUATE);
                }
                break;
        }
        // Returning true consumes every event, so the button keeps receiving the later events of
        // the press.
        return true;
    }
}
