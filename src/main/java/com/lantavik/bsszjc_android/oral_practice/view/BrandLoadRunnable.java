/*
 * Runnable that calls setBrand in the owner's web view page, passing the device brand from
 * Build.BRAND as a quoted string argument.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.os.Build;

class BrandLoadRunnable implements Runnable {
    final CatalogWebViewFragment owner;

    BrandLoadRunnable(CatalogWebViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.webView.loadUrl("javascript:setBrand('" + Build.BRAND + "')");
    }
}
