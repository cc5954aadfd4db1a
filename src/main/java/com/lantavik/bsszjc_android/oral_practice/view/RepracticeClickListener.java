/*
 * Restarts practice from the score screen: clears stored results through the presenter, closes the
 * score view through the activity, calls showNormal(0, false) and records an analytics event.
 * Nothing happens unless both activity and presenter are set.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

import com.lantavik.bsszjc_android.application.App;
import com.umeng.analytics.MobclickAgent;

class RepracticeClickListener implements View.OnClickListener {
    final ScoreFragment fragment;
    RepracticeClickListener(ScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ScoreFragment.activity != null && fragment.presenter != null) {
            fragment.presenter.resetResults();
            ScoreFragment.activity.goBack();
            ScoreFragment.activity.showNormal(0, false);

            MobclickAgent.onEvent(App.getAppContext(), "click_SpeakResultVC_Repractice");
        }
    }
}
