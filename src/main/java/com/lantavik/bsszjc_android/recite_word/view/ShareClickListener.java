package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

/**
 * Click listener that only forwards to fragment.showNetworkError() and keeps no state.
 */
class ShareClickListener implements View.OnClickListener {

    final ReciteWordWebViewFragment fragment;

    ShareClickListener(ReciteWordWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showNetworkError();
    }
}
