/*
 * Closes the exit confirmation overlay and resumes the practice by clearing the fragment's paused
 * state, leaving the current sentence as it was.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class NormalDismissClickListener implements View.OnClickListener {
    final NormalFragment fragment;

    NormalDismissClickListener(NormalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.confirmExitDialog.setVisibility(View.GONE);
        fragment.setPaused(false);
    }
}
