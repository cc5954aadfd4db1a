/*
 * Turns press-and-hold on the record button into messages for its page's handler. A press starts a
 * take. A release or cancel cancels the take if the hold was under 200 ms; otherwise it logs an
 * analytics event, stores the hold time and finishes the take.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lantavik.bsszjc_android.application.App;
import com.umeng.analytics.MobclickAgent;

class RecordTouchListener implements View.OnTouchListener {
    private long pressStartTime;
    final NoScrollViewPagerFragment fragment;
    private long minPressTime;

    RecordTouchListener(NoScrollViewPagerFragment fragment) {
        this.fragment = fragment;
        // Example: a 150 ms hold cancels the take, while a 2750 ms hold finishes it, and
        // uploadRecord turns that pressTime into 2 seconds when the evaluator reports zero length.
        minPressTime = 200;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressStartTime = SystemClock.elapsedRealtime();
                Log.d("NoScrollViewPagerFragment", "ACTION_DOWN:" + pressStartTime);
                fragment.handler.sendEmptyMessage(NoScrollViewPagerFragment.STATE_START);// 开始录音
                break;
            case MotionEvent.ACTION_UP:
            // A cancel is handled like a release, so recording still ends when the gesture is
            // taken away.
            case MotionEvent.ACTION_CANCEL:
                long pressEndTime = SystemClock.elapsedRealtime();
                Log.d("NoScrollViewPagerFragment", "ACTION_UP:" + pressEndTime);
                long passTime = pressEndTime - pressStartTime;
                Log.d("NoScrollViewPagerFragment", "passTime:" + passTime);
                if (passTime < minPressTime) {
                    fragment.handler.sendEmptyMessage(NoScrollViewPagerFragment.STATE_SHORT_PRESS);// 按压时间过短
                } else {
                    // 友盟
                    MobclickAgent.onEvent(App.getAppContext(), "click_SpeakEnglishVC_Record");
                    // Stored before STATE_FINISH so uploadRecord can fall back to it.
                    fragment.pressTime = passTime;// 暂存按压时长
                    fragment.handler.sendEmptyMessage(NoScrollViewPagerFragment.STATE_FINISH);// 结束录音
                }
                break;
            default:
                break;
        }
        // Consuming ACTION_DOWN is what lets this view receive the UP or CANCEL that ends the
        // take.
        return true;
    }
}
