/*
 * Tapping a thumbnail opens its full preview through the host callback, passing the tile's holder
 * and file URI for the preview transition.
 */
package com.lantavik.bsszjc_android.main.view;

import android.net.Uri;
import android.transition.Fade;
import android.util.Log;
import android.view.View;

class PictureItemClickListener implements View.OnClickListener {
    final PictureViewerFragment.PictureAdapter adapter;
    final int position;
    final PictureViewerFragment.PictureAdapter.PictureViewHolder holder;
    final Uri uri;

    PictureItemClickListener(PictureViewerFragment.PictureAdapter adapter, int position, PictureViewerFragment.PictureAdapter.PictureViewHolder holder, Uri uri) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        Log.d("PictureViewerFragment", "position:" + position);
        // Sets the fragment's own selectedPosition, which is separate from the adapter's
        // check-icon selection; confirmSelection reads this one.
        adapter.fragment.selectedPosition = position;
        if (adapter.fragment.callback != null) {
            // A fade becomes this fragment's exit transition just before the host is asked to show
            // the preview.
            adapter.fragment.setExitTransition(new Fade());
            adapter.fragment.callback.showPreview(holder, uri);
        }
    }
}
