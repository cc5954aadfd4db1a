/*
 * Click handler that calls showErrorAndReload on the owning CatalogWebViewFragment for each tap.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final CatalogWebViewFragment owner;

    PlayClickListener(CatalogWebViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showErrorAndReload();
    }
}
