/*
 * Handles taps outside the zoomable picture by calling the activity's back press, the same as the
 * back button.
 */
package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.widget.ZoomableDraweeView;

class PicturePreviewTapListener implements ZoomableDraweeView.OuterTapListener {

    final PicturePreviewFragment fragment;

    PicturePreviewTapListener(PicturePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOuterTap() {
        fragment.getActivity().onBackPressed();
    }
}
