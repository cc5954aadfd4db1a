package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

import com.lantavik.bsszjc_android.application.App;
import com.umeng.analytics.MobclickAgent;

class RePracticeClickListener implements View.OnClickListener {
    final DetailFragment owner;

    RePracticeClickListener(DetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Needs both host and presenter, and neither is set after release(). Order: delete, reset,
        // open sentence 0, then log the event.
        if (owner.host != null && owner.presenter != null) {
            owner.presenter.deleteLessonRecord();
            owner.host.goBack();
            owner.host.showNormal(0, true);
            MobclickAgent.onEvent(App.getAppContext(), "click_SpeakResultVC_Repractice");
        }
    }
}
