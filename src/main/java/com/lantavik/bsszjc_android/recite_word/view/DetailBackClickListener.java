/*
 * Click handler that forwards any click to DetailFragment.goBack, which triggers the hosting
 * activity's back navigation.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
    final DetailFragment detailFragment;

    DetailBackClickListener(DetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onClick(View view) {
        this.detailFragment.goBack();
    }
}
