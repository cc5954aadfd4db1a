/*
 * Clears the video viewer fragment's subtitleShown flag when the animator ends, undoing the flag
 * that a subtitle selection sets.
 */
package com.lantavik.bsszjc_android.main.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ResetFlagAnimationListener extends AnimatorListenerAdapter {
    final VideoViewerFragment fragment;

    ResetFlagAnimationListener(VideoViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.subtitleShown = false;
    }
}
