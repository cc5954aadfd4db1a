/*
 * Exit button: forwards the tap to the host activity's back handling, as if back were pressed.
 */
package com.lantavik.bsszjc_android.main.view;

import android.view.View;

class PptExitClickListener implements View.OnClickListener {
    final PptViewerFragment owner;

    PptExitClickListener(PptViewerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getActivity().onBackPressed();
    }
}
