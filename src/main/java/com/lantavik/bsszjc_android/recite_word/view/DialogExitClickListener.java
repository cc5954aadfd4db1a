package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

/**
 * Forwards a tap on the dialog's exit view to goBack, so the dialog is closed by leaving the
 * screen.
 */
class DialogExitClickListener implements View.OnClickListener {
    final BaseWordListFragment2 fragment;

    DialogExitClickListener(BaseWordListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }
}
