/*
 * Opens the catalog from the score screen through ScoreFragment's static navigator, and does
 * nothing once release has cleared it to null.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

class ScoreCatalogClickListener implements View.OnClickListener {
    final ScoreFragment fragment;

    ScoreCatalogClickListener(ScoreFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (ScoreFragment.activity != null) {
            ScoreFragment.activity.onCatalogClick();
        }
    }
}
