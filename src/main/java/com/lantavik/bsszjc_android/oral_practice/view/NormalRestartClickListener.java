/*
 * Restarts the practice from the first sentence: it hides the main dialog and plays sentence 0,
 * but only when the pager already has an adapter.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class NormalRestartClickListener implements View.OnClickListener {
    final NormalFragment fragment;

    NormalRestartClickListener(NormalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.pager.getAdapter() != null) {
            fragment.mainDialog.setVisibility(View.GONE);
            fragment.playSentence(0);
        }
    }
}
