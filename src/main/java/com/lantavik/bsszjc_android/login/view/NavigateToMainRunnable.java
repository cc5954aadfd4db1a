package com.lantavik.bsszjc_android.login.view;

import com.lantavik.bsszjc_android.main.view.MainActivity;

/**
 * Opens the main screen with the user id, then finishes the bind-phone activity so that back does
 * not return to it.
 */
class NavigateToMainRunnable implements Runnable {
    final BindPhoneActivity activity;
    final String userId;

    NavigateToMainRunnable(BindPhoneActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void run() {
        MainActivity.startWithQrcode(activity, userId);
        activity.finish();
    }
}
