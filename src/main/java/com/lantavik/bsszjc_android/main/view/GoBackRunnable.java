/*
 * Moves the fragment's WebView back one entry in its browsing history.
 */
package com.lantavik.bsszjc_android.main.view;

class GoBackRunnable implements Runnable {
    final MainFragment fragment;

    GoBackRunnable(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void run() {
        fragment.webView.goBack();
    }
}
