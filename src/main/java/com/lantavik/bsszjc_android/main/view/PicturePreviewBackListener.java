/*
 * Click listener for the preview's back button; it passes the tap to the host activity's
 * back-press handling.
 */
package com.lantavik.bsszjc_android.main.view;

import android.view.View;

class PicturePreviewBackListener implements View.OnClickListener {

    final PicturePreviewFragment fragment;

    PicturePreviewBackListener(PicturePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
