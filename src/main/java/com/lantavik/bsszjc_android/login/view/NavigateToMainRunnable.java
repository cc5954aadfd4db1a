package com.lantavik.bsszjc_android.login.view;

import com.lantavik.bsszjc_android.main.view.MainActivity;

/**
 * Opens the main screen with the scanned card number, then finishes the bind-phone activity so
 * that back does not return to it.
 */
class NavigateToMainRunnable implements Runnable {
    final BindPhoneActivity activity;
    final String qrcode;

    NavigateToMainRunnable(BindPhoneActivity activity, String qrcode) {
        this.activity = activity;
        this.qrcode = qrcode;
    }

    @Override
    public void run() {
        MainActivity.startWithQrcode(activity, qrcode);
        activity.finish();
    }
}
