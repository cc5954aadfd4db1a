/*
 * Reads the string stored under pass_process in shared preferences, logs it, and passes it to the
 * page's iosfun.
 */
package com.lantavik.bsszjc_android.main.view;

import android.util.Log;

import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;

class PassProcessRunnable implements Runnable {
    final MainFragment fragment;

    PassProcessRunnable(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void run() {
        String json = SharedPrefsHelper.getString2(App.getAppContext(), "pass_process");
        Log.d("MainFragment", json);
        // The stored JSON is wrapped in single quotes, so the page receives it as a string rather
        // than as an object literal.
        fragment.webView.loadUrl("javascript:iosfun('" + json + "')");
    }
}
