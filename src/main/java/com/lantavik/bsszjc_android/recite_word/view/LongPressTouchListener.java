/*
 * Turns a press-and-hold on the bottom button into messages for the fragment's handler. On press,
 * if the button shows the submit text, it only marks the fragment as submitted; otherwise it sets
 * the recording flag, stamps the start time and sends MSG_RECORD. On release, a submitted press
 * sends MSG_DETAIL, while an unsubmitted one is timed against the threshold. The recording flag is
 * read again at release, so clearing it before then stops MSG_EVALUATE.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lantavik.bsszjc_android.R;

class LongPressTouchListener implements View.OnTouchListener {
    /**
     * Set only on a down that starts recording. It uses elapsedRealtime, so wall-clock changes
     * cannot skew the measured hold.
     */
    private long pressStartTime;
    final BaseWordListFragment fragment;
    private long thresholdMillis;

    LongPressTouchListener(BaseWordListFragment fragment) {
        this.fragment = fragment;
        // A release within 200 ms counts as a tap and sends MSG_LONG_PRESS_HINT. A longer press
        // sends MSG_EVALUATE, but only while the recording flag is still set.
        this.thresholdMillis = 200;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Compares the button's current label with the press-to-submit string, so the same
                // button submits or records depending on what it displays.
                if (this.fragment.getString(R.string.press2submit).equals(
                        this.fragment.bottomButton.getText().toString())) {
                    this.fragment.submitted = true;
                } else {
                    // 交卷之前（允许）
                    this.fragment.recording = true;
                    this.pressStartTime = SystemClock.elapsedRealtime();
                    Log.d("BaseWordListFragment", "ACTION_DOWN:" + pressStartTime);
                    this.fragment.handler.sendEmptyMessage(BaseWordListFragment.MSG_RECORD);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Reads the submitted flag set at press time; this listener never clears it.
                if (this.fragment.submitted) {
                    // 交卷操作; a cancelled press hands nothing in
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        this.fragment.handler.sendEmptyMessage(BaseWordListFragment.MSG_DETAIL);
                    }
                } else {
                    long pressEndTime = SystemClock.elapsedRealtime();
                    Log.d("BaseWordListFragment", "ACTION_UP:" + pressEndTime);
                    // A cancel in this branch is timed just like a release. Example: down at 10000
                    // ms and up at 10150 gives 150, under 200, so a hint is sent; up at 10500
                    // gives 500 and an evaluation.
                    long passTime = pressEndTime - pressStartTime;
                    Log.d("BaseWordListFragment", "passTime:" + passTime);
                    if (passTime < this.thresholdMillis) {
                        this.fragment.handler.sendEmptyMessage(BaseWordListFragment.MSG_LONG_PRESS_HINT);
                    } else {
                        if (this.fragment.recording) {
                            this.fragment.handler.sendEmptyMessage(BaseWordListFragment.MSG_EVALUATE);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Always consumes the event, so the view keeps receiving the later events of this gesture
        // after ACTION_DOWN.
        return true;
    }
}
