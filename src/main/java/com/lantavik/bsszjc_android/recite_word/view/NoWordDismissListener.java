/*
 * Click listener that hides the fragment's wordListDialog, reaching the fragment through the
 * NoWordTask that created it.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

class NoWordDismissListener implements View.OnClickListener {

    final NoWordTask outer;

    NoWordDismissListener(NoWordTask noWordTask) {
        this.outer = noWordTask;
    }

    @Override
    public void onClick(View v) {
        outer.fragment.wordListDialog.setVisibility(View.GONE);
    }
}
