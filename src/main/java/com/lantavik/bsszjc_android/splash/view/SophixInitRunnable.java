/*
 * Registers the activity as App's state listener first, then asks SophixManager to query for and
 * load a new patch.
 */
package com.lantavik.bsszjc_android.splash.view;

import com.lantavik.bsszjc_android.application.App;
import com.taobao.sophix.SophixManager;

/**
 * 查询并加载Sophix热修复补丁
 */
class SophixInitRunnable implements Runnable {
    final SplashActivity activity;

    SophixInitRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        App.setAppStateListener(activity);
        SophixManager.getInstance().queryAndLoadNewPatch();
    }
}
