/*
 * Opens the login screen and finishes the main activity, so going back from login does not return
 * to it.
 */
package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.login.view.LoginActivity;

class LoginRedirectRunnable implements Runnable{

    final MainActivity activity;

    LoginRedirectRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoginActivity.start(activity);
        activity.finish();
    }

}
