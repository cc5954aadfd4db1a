/*
 * Calls the page's setBrand JavaScript function in the activity's WebView, passing the device
 * brand as its single quoted string argument.
 */
package com.lantavik.bsszjc_android.login.view;

import android.os.Build;

class BrandJsRunnable implements Runnable {
    final WebWrapperActivity activity;

    BrandJsRunnable(WebWrapperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.webView.loadUrl("javascript:setBrand('" + Build.BRAND + "')");
    }
}
