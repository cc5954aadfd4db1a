package com.lantavik.bsszjc_android.main.view;

import android.view.View;

class PicturePreviewSureListener implements View.OnClickListener {

    final PicturePreviewFragment fragment;

    PicturePreviewSureListener(PicturePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Confirming asks the host to close; callback is set only in onAttach.
        fragment.callback.onClose();
    }
}
