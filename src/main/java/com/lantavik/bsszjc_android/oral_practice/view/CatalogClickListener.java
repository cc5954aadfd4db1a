/*
 * Stops the current sentence page's playback and turns off its source mode, then asks the shared
 * navigator to open the catalog, if a navigator is attached.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class CatalogClickListener implements View.OnClickListener {
    final SingleSentenceFragment fragment;
    CatalogClickListener(SingleSentenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.stopSentenceAt(fragment.currentPosition);
        if (null != SingleSentenceFragment.host) {
            SingleSentenceFragment.host.onCatalogClick();
        }
    }
}
