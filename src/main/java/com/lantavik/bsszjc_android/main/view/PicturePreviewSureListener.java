package com.lantavik.bsszjc_android.main.view;

import android.view.View;

class PicturePreviewSureListener implements View.OnClickListener {

    final PicturePreviewFragment fragment;

    PicturePreviewSureListener(PicturePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Confirming hands the previewed picture to the host; callback is set only in onAttach.
        fragment.callback.onSureClicked();
    }
}
