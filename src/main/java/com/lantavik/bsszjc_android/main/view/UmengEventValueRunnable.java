/*
 * Records a Umeng numeric event that carries the given id and int value, through
 * MobclickAgent.onEventValue.
 */
package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.application.App;
import com.umeng.analytics.MobclickAgent;

class UmengEventValueRunnable implements Runnable {
    final MainFragment fragment;
    final String id;
    final int value;

    UmengEventValueRunnable(MainFragment mainFragment, String id, int value) {
        this.fragment = mainFragment;
        this.id = id;
        this.value = value;
    }

    @Override
    public void run() {
        // No attribute map is passed, so only the id and the value go with the event.
        MobclickAgent.onEventValue(App.getAppContext(), id, null, value);
    }
}
