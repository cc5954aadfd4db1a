/*
 * Back control on the score screen: it delegates to ScoreFragment.goBack, which forwards to the
 * activity's back press.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class ScoreBackClickListener implements View.OnClickListener {
    final ScoreFragment fragment;

    ScoreBackClickListener(ScoreFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.goBack();
    }
}
