/*
 * Runnable that passes the device's Build.BRAND to the page's setBrand JavaScript function,
 * single-quoted inside a javascript: URL.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.os.Build;

class SetBrandTask implements Runnable {

    final ReciteWordWebViewFragment fragment;

    SetBrandTask(ReciteWordWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.webView.loadUrl("javascript:setBrand('" + Build.BRAND + "')");
    }
}
