/*
 * Runnable that displays the share_request_failed string through fragment.showToast, passing true
 * and 1 as the last two arguments.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import com.lantavik.bsszjc_android.R;

class ShareFailedToastTaskF implements Runnable {

    final ReciteWordWebViewFragment fragment;

    ShareFailedToastTaskF(ReciteWordWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showToast(fragment.getString(R.string.share_request_failed), true, 1);
    }
}
