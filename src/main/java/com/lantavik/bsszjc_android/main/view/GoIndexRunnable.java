/*
 * Calls the page's goIndex() JavaScript function in the fragment's WebView, logging the call
 * first.
 */
package com.lantavik.bsszjc_android.main.view;

import android.util.Log;

class GoIndexRunnable implements Runnable {

    final MainFragment fragment;

    GoIndexRunnable(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Log.d("MainFragment", "goIndex");
        fragment.webView.loadUrl("javascript:"
                + "goIndex()" );
    }
}
