/*
 * Back button on the picture grid: a tap forwards to the host activity's back handling, as if back
 * were pressed.
 */
package com.lantavik.bsszjc_android.main.view;

import android.view.View;

class PictureBackClickListener implements View.OnClickListener {
    final PictureViewerFragment fragment;

    PictureBackClickListener(PictureViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
