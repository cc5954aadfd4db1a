/*
 * Turns touches on the record button into handler messages for its SentenceFragment. Every
 * press-down sends MSG_PRESS_DOWN, and the matching release sends MSG_TAP or MSG_RECORD depending
 * on how long the finger stayed down.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lantavik.bsszjc_android.application.App;
import com.umeng.analytics.MobclickAgent;

/**
 * 触屏监听器
 */
class PressToRecordListener implements View.OnTouchListener {

    final SentenceFragment fragment;

    PressToRecordListener(final SentenceFragment fragment) {
        this.fragment = fragment;
        // A 200 ms threshold: a 150 ms press counts as a tap, and a press of 200 ms or longer
        // counts as a recording.
        tapThresholdMs = 200L;
    }

    /**
     * 触屏时间
     */
    private long pressStartTime;

    /**
     * 点击事件阈值
     */
    private long tapThresholdMs;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The first touch-down also turns off canAutoPlay for good, so later source URLs only get
        // cached.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 不允许自动播放
                fragment.canAutoPlay = false;
                // 记录开始时间
                pressStartTime = SystemClock.elapsedRealtime();
                Log.d("NoScrollViewPagerFragment", "ACTION_DOWN:" + pressStartTime);
                // 发送按下消息
                fragment.handler.sendEmptyMessage(SentenceFragment.MSG_PRESS_DOWN);
                break;
            case MotionEvent.ACTION_UP:
                // 记录结束时间
                long pressStopTime = SystemClock.elapsedRealtime();
                Log.d("NoScrollViewPagerFragment", "ACTION_UP:" + pressStopTime);
                long passTime = pressStopTime - pressStartTime;
                Log.d("NoScrollViewPagerFragment", "passTime:" + passTime);
                if (passTime < tapThresholdMs) {
                    // 如果时间小于阈值，发送Tap消息
                    fragment.handler.sendEmptyMessage(SentenceFragment.MSG_TAP);
                } else {
                    // 如果时间大于阈值，发送开始录音消息
                    MobclickAgent.onEvent(App.getAppContext(), "click_SpeakEnglishVC_Record");
                    fragment.handler.sendEmptyMessage(SentenceFragment.MSG_RECORD);
                }
                break;
            default:
                break;
        }
        // Returning true claims the gesture, so ACTION_UP is delivered here. Other actions such as
        // ACTION_CANCEL send nothing.
        return true;
    }
}
