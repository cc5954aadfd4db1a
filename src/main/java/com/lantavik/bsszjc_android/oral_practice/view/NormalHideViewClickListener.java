/*
 * Hides the fragment's exitDialog view on tap; unlike the dismiss listener, it does not change the
 * paused state.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class NormalHideViewClickListener implements View.OnClickListener {
    final NormalFragment fragment;

    NormalHideViewClickListener(NormalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.exitDialog.setVisibility(View.GONE);
    }
}
