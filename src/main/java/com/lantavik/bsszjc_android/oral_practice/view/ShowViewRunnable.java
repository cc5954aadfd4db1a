/*
 * Runnable that makes the owning CatalogWebViewFragment's root layout visible.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class ShowViewRunnable implements Runnable {
    final CatalogWebViewFragment owner;

    ShowViewRunnable(CatalogWebViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.rootLayout.setVisibility(View.VISIBLE);
    }
}
