package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

/**
 * Click handler that hides fragment.dialogView; nothing here shows it again.
 */
class HideViewClickListener implements View.OnClickListener {

    final BaseWordListFragment fragment;

    HideViewClickListener(BaseWordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialogView.setVisibility(View.GONE);
    }
}
