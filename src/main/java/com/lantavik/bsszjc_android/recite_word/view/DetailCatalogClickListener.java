/*
 * Click handler that asks the fragment's host to open the catalog; the click is ignored once
 * release has cleared the host reference.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

class DetailCatalogClickListener implements View.OnClickListener {
    final DetailFragment detailFragment;

    DetailCatalogClickListener(DetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.detailFragment.navigator != null) {
            this.detailFragment.navigator.onCatalogClick();
        }
    }
}
