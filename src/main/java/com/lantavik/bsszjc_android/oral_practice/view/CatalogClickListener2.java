/*
 * Click handler that asks DetailFragment's static host to open the catalog, and does nothing while
 * no host is attached.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class CatalogClickListener2 implements View.OnClickListener {
    final DetailFragment owner;

    CatalogClickListener2(DetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.host != null) {
            owner.host.onCatalogClick();
        }
    }
}
