/*
 * When the subtitle slide-in animation ends, marks the fragment's subtitles as shown so later FAB
 * taps skip the animation.
 */
package com.lantavik.bsszjc_android.main.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class VideoFabAnimatorListener extends AnimatorListenerAdapter {
    final VideoFabClickListener owner;

    VideoFabAnimatorListener(VideoFabClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.owner.subtitleShown = true;
    }
}
