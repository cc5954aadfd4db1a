/*
 * Click listener for a VideoViewerFragment that hands a back-button tap to the hosting activity's
 * back handling.
 */
package com.lantavik.bsszjc_android.main.view;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final VideoViewerFragment fragment;

    BackButtonListener(VideoViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
