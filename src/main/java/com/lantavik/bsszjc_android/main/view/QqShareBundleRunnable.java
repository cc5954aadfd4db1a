/*
 * Hands a prepared share Bundle to the Tencent SDK's shareToQQ with the fragment's host activity,
 * so the share result comes back through the fragment's qqListener.
 */
package com.lantavik.bsszjc_android.main.view;

import android.os.Bundle;

import com.lantavik.bsszjc_android.application.App;

class QqShareBundleRunnable implements Runnable {
    final MainFragment fragment;
    final Bundle bundle;

    QqShareBundleRunnable(MainFragment mainFragment, Bundle bundle) {
        this.fragment = mainFragment;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        App.tencent.shareToQQ(fragment.getActivity(), bundle, fragment.qqListener);
    }
}
