/*
 * Opens BindPhoneActivity through its static start method, with the main activity as the launching
 * context and true as the flag.
 */
package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.login.view.BindPhoneActivity;

class BindPhoneRunnable implements Runnable {
    final MainActivity activity;

    BindPhoneRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        BindPhoneActivity.start(activity, true);
    }
}
