/*
 * Closes the score screen through the static activity reference, then opens the detail view; does
 * nothing while no activity is set.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class ResultClickListener implements View.OnClickListener {
    final ScoreFragment fragment;
    ResultClickListener(ScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ScoreFragment.activity != null) {
            ScoreFragment.activity.goBack();
            ScoreFragment.activity.showDetail();
        }
    }
}
