package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;
import com.umeng.analytics.MobclickAgent;

class SignOutRunnable implements Runnable {
    final MainFragment host;

    SignOutRunnable(MainFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        // The cookie and the analytics profile are cleared even when no host is attached to open
        // the login screen.
        SharedPrefsHelper.putString2(App.getAppContext(), "cookie", "");
        MobclickAgent.onProfileSignOff();
        if (host.host != null) {
            host.host.openLogin();
        }
    }
}
