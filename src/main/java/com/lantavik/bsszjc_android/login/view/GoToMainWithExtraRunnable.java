/*
 * Opens the main screen with the given extra passed as its qrcode argument, then finishes the
 * login activity so it leaves the back stack.
 */
package com.lantavik.bsszjc_android.login.view;

import com.lantavik.bsszjc_android.main.view.MainActivity;

class GoToMainWithExtraRunnable implements Runnable {
    final LoginActivity activity;
    final String extra;

    GoToMainWithExtraRunnable(final LoginActivity activity, String extra) {
        this.activity = activity;
        this.extra = extra;
    }

    @Override
    public void run() {
        MainActivity.startWithQrcode(activity, extra);
        activity.finish();
    }
}
