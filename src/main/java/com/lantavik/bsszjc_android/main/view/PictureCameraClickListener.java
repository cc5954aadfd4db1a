package com.lantavik.bsszjc_android.main.view;

import android.util.Log;
import android.view.View;

/**
 * Camera tile. Only asks the host to take a picture; the captured position is just logged.
 */
class PictureCameraClickListener implements View.OnClickListener {
    final PictureViewerFragment.PictureAdapter adapter;
    final int position;

    PictureCameraClickListener(PictureViewerFragment.PictureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Log.d("PictureViewerFragment", "position:" + position);
        if (adapter.fragment.callback != null) {
            adapter.fragment.callback.takePicture();
        }
    }
}
