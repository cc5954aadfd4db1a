/*
 * Animator listener that sets the PDF viewer's bars to SHOWED when the show animation ends, so the
 * next toggle hides them.
 */
package com.lantavik.bsszjc_android.main.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowAnimationListener extends AnimatorListenerAdapter {

    final PdfViewerFragment fragment;

    ShowAnimationListener(PdfViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.state = PdfViewerFragment.VisibilityState.SHOWED;
    }
}
