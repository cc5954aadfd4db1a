/*
 * Turns press-and-hold on the record button into messages for the owning fragment's handler:
 * pressing down starts recording, and release or cancel either finishes it or, if the press was
 * shorter than minPressMillis, reports it as too short. Timing uses elapsedRealtime, which keeps
 * counting steadily and is not changed by wall clock adjustments.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lantavik.bsszjc_android.application.App;
import com.umeng.analytics.MobclickAgent;

class RecordTouchListener implements View.OnTouchListener {
    final RecordSentenceFragment fragment;
    private long downTime;
    private long minPressMillis;

    RecordTouchListener(RecordSentenceFragment fragment) {
        this.fragment = fragment;
        // Example: down at 1000 ms and up at 1150 ms gives 150 ms, under 200, so MSG_TOO_SHORT;
        // 200 ms or more finishes the recording.
        minPressMillis = 200L;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = SystemClock.elapsedRealtime();
                Log.d("ViewPagerFragment", "ACTION_DOWN:" + downTime);
                // start recording
                fragment.handler.sendEmptyMessage(RecordSentenceFragment.MSG_START_RECORD);
                break;

            case MotionEvent.ACTION_UP:
            // Cancel is handled like release, so a gesture taken away from the button still ends
            // or discards the recording.
            case MotionEvent.ACTION_CANCEL:
                long upTime = SystemClock.elapsedRealtime();
                Log.d("ViewPagerFragment", "ACTION_UP:" + upTime);
                long passTime = upTime - downTime;
                Log.d("ViewPagerFragment", "passTime:" + passTime);
                if (passTime < minPressMillis) {
                    // press was too short
                    fragment.handler.sendEmptyMessage(RecordSentenceFragment.MSG_TOO_SHORT);
                } else {
                    MobclickAgent.onEvent(App.getAppContext(), "click_SpeakEnglishVC_Record");

                    // finish recording
                    fragment.handler.sendEmptyMessage(RecordSentenceFragment.MSG_FINISH_RECORD);
                }
                break;

            default:
                break;
        }
        // Consuming every event, including ACTION_DOWN, is what lets the view receive the later UP
        // or CANCEL.
        return true;
    }
}
