/*
 * Opens LoginActivity from the activity that SplashDelayRunnable holds, then finishes that splash
 * activity so it leaves the back stack.
 */
package com.lantavik.bsszjc_android.splash.view;

import android.util.Log;

import com.lantavik.bsszjc_android.login.view.LoginActivity;

class NavigateLoginRunnable implements Runnable {
    final SplashDelayRunnable runnable;

    NavigateLoginRunnable(SplashDelayRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        Log.d(SplashActivity.TAG, "1.14 基线版本");
        LoginActivity.start(runnable.activity);
        runnable.activity.finish();
    }
}
