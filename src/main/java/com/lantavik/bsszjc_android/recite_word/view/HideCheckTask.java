package com.lantavik.bsszjc_android.recite_word.view;

class HideCheckTask implements Runnable {

    final ReciteWordWebViewFragment fragment;

    HideCheckTask(ReciteWordWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Shows the network error unless the error container and all of its ancestors are visible.
        if (!fragment.networkErrorContainer.isShown()) {
            fragment.showNetworkError();
        }
    }
}
