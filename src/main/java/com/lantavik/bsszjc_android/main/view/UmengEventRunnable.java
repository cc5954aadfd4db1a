/*
 * Records one Umeng analytics event with only the given id, through MobclickAgent and the
 * application context.
 */
package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.application.App;
import com.umeng.analytics.MobclickAgent;

class UmengEventRunnable implements Runnable {
    final MainFragment fragment;
    final String id;

    UmengEventRunnable(MainFragment mainFragment, String id) {
        this.fragment = mainFragment;
        this.id = id;
    }

    @Override
    public void run() {
        MobclickAgent.onEvent(App.getAppContext(), id);
    }
}
