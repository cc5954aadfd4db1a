/*
 * Sets the video viewer fragment's animation state to DISMISSED only when the animator ends, so
 * the state reflects the finished hide animation rather than its start.
 */
package com.lantavik.bsszjc_android.main.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DismissAnimationListener extends AnimatorListenerAdapter {
    final VideoViewerFragment fragment;

    DismissAnimationListener(VideoViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.animStatus = VideoViewerFragment.AnimStatus.DISMISSED;
    }
}
