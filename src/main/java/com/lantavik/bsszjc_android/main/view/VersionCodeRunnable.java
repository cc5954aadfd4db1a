/*
 * Reads the app's version code through PackageUtil and calls the page's setVersionCode with it as
 * a bare number, not a quoted string.
 */
package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.util.PackageUtil;

class VersionCodeRunnable implements Runnable {
    final MainFragment fragment;


    VersionCodeRunnable(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void run() {
        int versionCode = PackageUtil.getVersionCode(App.getAppContext());
        fragment.webView.loadUrl("javascript:setVersionCode(" + versionCode + ")");
    }
}
