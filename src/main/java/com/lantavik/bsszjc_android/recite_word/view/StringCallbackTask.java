package com.lantavik.bsszjc_android.recite_word.view;

class StringCallbackTask implements Runnable {

    final ReciteWordWebViewFragment fragment;
    final String text;

    StringCallbackTask(ReciteWordWebViewFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        // Requires ReciteWordWebViewFragment.host to be set. A null host throws here.
        ReciteWordWebViewFragment.host.onTextReady(text);
    }
}
