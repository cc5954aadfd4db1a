/*
 * Starts the main screen from a BindPhoneActivity and then finishes that activity, so back does
 * not return to binding.
 */
package com.lantavik.bsszjc_android.login.view;

import com.lantavik.bsszjc_android.main.view.MainActivity;

class MainRedirectTask implements Runnable {
    final BindPhoneActivity activity;

    MainRedirectTask(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.start(activity);
        activity.finish();
    }
}
