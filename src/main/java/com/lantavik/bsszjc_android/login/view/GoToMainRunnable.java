/*
 * Opens the main screen and finishes the login activity, so back won't return to login.
 */
package com.lantavik.bsszjc_android.login.view;

import com.lantavik.bsszjc_android.main.view.MainActivity;

class GoToMainRunnable implements Runnable {
    final LoginActivity activity;

    GoToMainRunnable(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.start(activity);
        activity.finish();
    }
}
