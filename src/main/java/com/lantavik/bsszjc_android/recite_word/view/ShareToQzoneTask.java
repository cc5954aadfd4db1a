package com.lantavik.bsszjc_android.recite_word.view;

import android.os.Bundle;

import com.lantavik.bsszjc_android.application.App;

/**
 * Hands the prepared Bundle to App.tencent.shareToQzone, with results going to
 * fragment.uiListener. Needs an attached fragment for getActivity().
 */
class ShareToQzoneTask implements Runnable {

    final ReciteWordWebViewFragment fragment;
    final Bundle extras;

    ShareToQzoneTask(ReciteWordWebViewFragment fragment, Bundle extras) {
        this.fragment = fragment;
        this.extras = extras;
    }

    @Override
    public void run() {
        App.tencent.shareToQzone(fragment.getActivity(), extras, fragment.uiListener);
    }
}
