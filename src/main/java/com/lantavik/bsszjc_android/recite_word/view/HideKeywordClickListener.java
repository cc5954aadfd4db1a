package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

class HideKeywordClickListener implements View.OnClickListener {

    final BaseWordListFragment fragment;

    HideKeywordClickListener(BaseWordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Hiding the exit dialog also clears the pause, the same pair of steps ResetViewTask runs.
        fragment.exitDialogView.setVisibility(View.GONE);
        fragment.setPaused(false);
    }
}
