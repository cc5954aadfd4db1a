/*
 * Shows the share_request_failed string as a long toast through showToast; getString needs the
 * fragment attached when run executes.
 */
package com.lantavik.bsszjc_android.main.view;

import android.widget.Toast;

import com.lantavik.bsszjc_android.R;

class ShareFailedToastRunnable3 implements Runnable {

    final MainFragment fragment;

    ShareFailedToastRunnable3(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showToast(fragment.getString(R.string.share_request_failed),true, Toast.LENGTH_LONG);
    }
}
