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
        // Requires ReciteWordWebViewFragment.callback to be set. A null callback throws here.
        ReciteWordWebViewFragment.host.onTextReady(text);
    }
}
