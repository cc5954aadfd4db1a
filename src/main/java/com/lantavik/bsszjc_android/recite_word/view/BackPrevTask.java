/*
 * Runnable that makes the page in fragment.webView run its backPrevF() JavaScript function through
 * a javascript: URL.
 */
package com.lantavik.bsszjc_android.recite_word.view;

class BackPrevTask implements Runnable {

    final ReciteWordWebViewFragment fragment;

    BackPrevTask(ReciteWordWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.webView.loadUrl("javascript:backPrevF()");
    }
}
