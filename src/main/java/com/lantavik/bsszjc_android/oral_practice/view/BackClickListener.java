/*
 * Opens the owning sentence fragment's exit confirmation dialog when the back view is tapped,
 * which also pauses practice.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SingleSentenceFragment fragment;
    BackClickListener(SingleSentenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showExitDialog();
    }
}
