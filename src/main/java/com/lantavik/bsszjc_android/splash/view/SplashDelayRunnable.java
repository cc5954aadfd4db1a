/*
 * Schedules the move to login so the splash stays up at least 2000 ms after activity.startTime.
 */
package com.lantavik.bsszjc_android.splash.view;

import android.os.Handler;

/**
 * 限制Splash的最小停留时间
 */
class SplashDelayRunnable implements Runnable {
    final SplashActivity activity;

    SplashDelayRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final long minimumSplashDuration = 2000L;
        long splashDuration = System.currentTimeMillis() - activity.startTime;
        // For example, 700 ms elapsed gives a 1300 ms delay, and 2500 ms elapsed gives 0.
        long delay = splashDuration > minimumSplashDuration ? 0 : minimumSplashDuration - splashDuration;
        new Handler().postDelayed(new NavigateLoginRunnable(this), delay);
    }
}
