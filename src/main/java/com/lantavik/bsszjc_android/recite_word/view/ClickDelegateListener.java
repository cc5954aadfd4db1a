package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

/**
 * Forwards any click to fragment.goBack, whichever view was clicked.
 */
class ClickDelegateListener implements View.OnClickListener {

    final BaseWordListFragment fragment;

    ClickDelegateListener(BaseWordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.goBack();
    }
}
