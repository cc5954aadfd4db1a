package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

/**
 * Click handler that hides fragment.hideView; nothing here shows it again.
 */
class HideViewClickListener implements View.OnClickListener {

    final BaseWordListFragment fragment;

    HideViewClickListener(BaseWordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideView.setVisibility(View.GONE);
    }
}
