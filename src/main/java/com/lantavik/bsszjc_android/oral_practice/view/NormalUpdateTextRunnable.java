/*
 * Closes the exit confirmation, clears the fragment's paused state, and copies the fragment's
 * label string into its label view when run.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class NormalUpdateTextRunnable implements Runnable {
    final NormalFragment fragment;

    NormalUpdateTextRunnable(NormalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.confirmExitDialog.setVisibility(View.GONE);
        fragment.setPaused(false);
        fragment.labelView.setText(fragment.label);
    }
}
