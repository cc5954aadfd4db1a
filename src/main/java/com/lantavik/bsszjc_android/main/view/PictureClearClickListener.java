/*
 * Tapping a tile's checked icon clears the single selection to -1 and rebinds every tile so the
 * check disappears.
 */
package com.lantavik.bsszjc_android.main.view;

import android.view.View;

class PictureClearClickListener implements View.OnClickListener {
    final PictureViewerFragment.PictureAdapter adapter;

    PictureClearClickListener(PictureViewerFragment.PictureAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = -1;
        adapter.notifyDataSetChanged();
    }
}
