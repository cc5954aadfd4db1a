/*
 * Handles a back press by moving the activity's WebView back one page when its history allows, and
 * otherwise falls back to the activity's default back action.
 */
package com.lantavik.bsszjc_android.base;

class BackPressRunnable implements Runnable {

    final BaseAppCompatActivity activity;

    BackPressRunnable(BaseAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        if (activity.mWebView != null && activity.mWebView.canGoBack())
        {
            activity.mWebView.goBack();
        }
        else {
            activity.superOnBackPressed();
        }
    }
}
