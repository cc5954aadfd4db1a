/*
 * Opens the reading word list through the shared static host. It picks the primary list only when
 * the fragment's gradeFlag equals PRIMARY_LEVEL; any other value, including null, gets the middle
 * list.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

class ReadClickListener implements View.OnClickListener {
    final ReciteWordIndexFragment fragment;

    ReadClickListener(ReciteWordIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ReciteWordIndexFragment.host != null) {
            if (ReciteWordIndexFragment.PRIMARY_LEVEL.equals(this.fragment.gradeFlag)) {
                ReciteWordIndexFragment.host.showPrimaryReadWordList();
            } else {
                ReciteWordIndexFragment.host.showMiddleReadWordList();
            }
        }
    }
}
