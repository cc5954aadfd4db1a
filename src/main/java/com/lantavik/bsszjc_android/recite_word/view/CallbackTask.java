/*
 * Runnable that hands the fragment back to the static host's returnFromWebView; when no host is
 * set, running it does nothing.
 */
package com.lantavik.bsszjc_android.recite_word.view;

class CallbackTask implements Runnable {

    final ReciteWordWebViewFragment fragment;

    CallbackTask(ReciteWordWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (ReciteWordWebViewFragment.host != null) {
            ReciteWordWebViewFragment.host.returnFromWebView(fragment);
        }
    }
}
