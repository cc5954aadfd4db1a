/*
 * Forwards a tap on the title bar's back view to the fragment's goBack, which runs the activity's
 * back handling.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseWordListFragment2 fragment;

    BackClickListener(BaseWordListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }
}
