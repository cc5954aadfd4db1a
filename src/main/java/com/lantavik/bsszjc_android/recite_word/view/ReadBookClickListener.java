/*
 * Handles the read-book tab. It shows a toast with the button's name, then, if the shared static
 * host is attached, finishes with the study result read_book; otherwise only the toast appears.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

class ReadBookClickListener implements View.OnClickListener {
    final ReciteWordIndexFragment fragment;
    ReadBookClickListener(ReciteWordIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showToast("btn_read_book");
        if (ReciteWordIndexFragment.host != null) {
            ReciteWordIndexFragment.host.finishWithStudyResult("read_book");
        }
    }
}
