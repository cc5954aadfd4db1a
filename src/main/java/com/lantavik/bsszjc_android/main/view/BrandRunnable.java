/*
 * Passes the device brand from Build.BRAND to the page's setBrand function, wrapped in single
 * quotes as a JavaScript string.
 */
package com.lantavik.bsszjc_android.main.view;

import android.os.Build;

class BrandRunnable implements Runnable {
    final MainFragment fragment;

    BrandRunnable(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void run() {
        fragment.webView.loadUrl("javascript:setBrand('" + Build.BRAND + "')");
    }
}
