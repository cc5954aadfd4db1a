/*
 * Records one Umeng analytics event with the given id and label, using the application context
 * rather than the fragment.
 */
package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.application.App;
import com.umeng.analytics.MobclickAgent;

class UmengEventLabelRunnable implements Runnable {
    final MainFragment fragment;
    final String id;
    final String label;

    UmengEventLabelRunnable(MainFragment mainFragment, String id, String label) {
        this.fragment = mainFragment;
        this.id = id;
        this.label = label;
    }

    @Override
    public void run() {
        MobclickAgent.onEvent(App.getAppContext(), id, label);
    }
}
