/*
 * Tapping a tile's empty check icon makes that tile the only selection; rebinding all tiles moves
 * the check off any tile that had it before.
 */
package com.lantavik.bsszjc_android.main.view;

import android.view.View;

class PictureSelectClickListener implements View.OnClickListener {
    final PictureViewerFragment.PictureAdapter adapter;
    final int position;

    PictureSelectClickListener(PictureViewerFragment.PictureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
