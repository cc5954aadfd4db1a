/*
 * Animator listener that marks the PDF viewer's bars as DISMISSED once the hide animation ends, so
 * toggleBars will next show them.
 */
package com.lantavik.bsszjc_android.main.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HideAnimationListener extends AnimatorListenerAdapter {

    final PdfViewerFragment fragment;

    HideAnimationListener(PdfViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.state = PdfViewerFragment.VisibilityState.DISMISSED;
    }
}
