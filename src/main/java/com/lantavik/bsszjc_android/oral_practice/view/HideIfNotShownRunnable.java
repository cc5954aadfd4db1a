/*
 * Runnable that calls showErrorAndReload on the owner unless its network error view is currently
 * shown.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

class HideIfNotShownRunnable implements Runnable {
    final CatalogWebViewFragment owner;

    HideIfNotShownRunnable(CatalogWebViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.networkErrorView.isShown()) {
            owner.showErrorAndReload();
        }
    }
}
