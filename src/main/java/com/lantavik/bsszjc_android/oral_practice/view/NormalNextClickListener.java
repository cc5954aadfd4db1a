/*
 * Stops the sentence at the current position, then asks the static host to open the catalog; the
 * host step is skipped when host has been cleared to null.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class NormalNextClickListener implements View.OnClickListener {
    final NormalFragment fragment;

    NormalNextClickListener(NormalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.stopSentence(fragment.currentPosition);
        if (NormalFragment.host != null) {
            NormalFragment.host.onCatalogClick();
        }
    }
}
