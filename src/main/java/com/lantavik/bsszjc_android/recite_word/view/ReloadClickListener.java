package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

/**
 * Click handler that only calls fragment.goBack(); the clicked view is ignored.
 */
class ReloadClickListener implements View.OnClickListener {

    final BaseWordListFragment fragment;

    ReloadClickListener(BaseWordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.goBack();
    }
}
