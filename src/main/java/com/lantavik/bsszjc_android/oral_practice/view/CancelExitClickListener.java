/*
 * Hides the exit confirmation overlay and clears the paused flag, so sentence pages may again
 * resume source playback automatically.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class CancelExitClickListener implements View.OnClickListener {
    final SingleSentenceFragment fragment;
    CancelExitClickListener(SingleSentenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.exitDialog.setVisibility(View.GONE);
        fragment.setPaused(false);
    }
}
