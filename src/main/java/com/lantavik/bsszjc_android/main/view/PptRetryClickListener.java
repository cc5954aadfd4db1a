/*
 * Refresh button on the error overlay: calls showError, which keeps the overlay up and reloads the
 * page at once.
 */
package com.lantavik.bsszjc_android.main.view;

import android.view.View;

class PptRetryClickListener implements View.OnClickListener {
    final PptViewerFragment owner;

    PptRetryClickListener(PptViewerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showError();
    }
}
