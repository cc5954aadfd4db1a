/*
 * Click handler that forwards each tap to DetailFragment.goBack, which presses back on the hosting
 * activity.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final DetailFragment owner;

    BackClickListener2(DetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.goBack();
    }
}
