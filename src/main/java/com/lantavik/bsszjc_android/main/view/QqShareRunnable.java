/*
 * Passes the given Bundle to App.tencent.shareToQQ along with the fragment's activity, and reports
 * the outcome to the fragment's qqListener callback.
 */
package com.lantavik.bsszjc_android.main.view;

import android.os.Bundle;

import com.lantavik.bsszjc_android.application.App;

class QqShareRunnable implements Runnable {
    final MainFragment fragment;
    final Bundle bundle;

    QqShareRunnable(MainFragment mainFragment, Bundle bundle) {
        this.fragment = mainFragment;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        App.tencent.shareToQQ(fragment.getActivity(), bundle, fragment.qqListener);
    }
}
