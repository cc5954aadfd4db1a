/*
 * Click listener for the PDF viewer's finish button that routes the tap into the host activity's
 * back-press handling.
 */
package com.lantavik.bsszjc_android.main.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final PdfViewerFragment fragment;

    BackClickListener(PdfViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
