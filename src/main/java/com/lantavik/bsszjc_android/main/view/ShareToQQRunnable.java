/*
 * Starts a QQ share of the prepared bundle from the fragment's activity through the shared
 * App.tencent instance, with the fragment's qqListener receiving the outcome.
 */
package com.lantavik.bsszjc_android.main.view;

import android.os.Bundle;

import com.lantavik.bsszjc_android.application.App;

class ShareToQQRunnable implements Runnable {

    final MainFragment fragment;
    final Bundle bundle;

    ShareToQQRunnable(MainFragment fragment, Bundle bundle) {
        this.fragment = fragment;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        App.tencent.shareToQQ(fragment.getActivity(), bundle, fragment.qqListener);
    }
}
