/*
 * Sets the video viewer fragment's animation state to SHOWED only when the animator ends, so the
 * state reflects the finished show animation rather than its start.
 */
package com.lantavik.bsszjc_android.main.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowAnimationListener2 extends AnimatorListenerAdapter {
    final VideoViewerFragment fragment;

    ShowAnimationListener2(VideoViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.animStatus = VideoViewerFragment.AnimStatus.SHOWED;
    }
}
