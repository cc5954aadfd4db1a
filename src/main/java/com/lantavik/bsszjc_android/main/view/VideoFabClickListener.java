/*
 * FAB handler that reveals the subtitle panel, sliding it in from the right edge once.
 */
package com.lantavik.bsszjc_android.main.view;

import android.animation.ObjectAnimator;
import android.view.View;

import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.util.DensityUtil;
import com.lantavik.bsszjc_android.util.PackageUtil;

class VideoFabClickListener implements View.OnClickListener {
    final VideoViewerFragment owner;
    /**
     * The slide started last, kept so that a later tap can check whether it is still running.
     */
    private ObjectAnimator slideAnimator;

    VideoFabClickListener(VideoViewerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.subtitleLayout.setVisibility(View.VISIBLE);
        // subtitleShown turns true only when the slide ends. A tap during the 500 ms slide leaves
        // the running slide alone.
        if (!owner.subtitleShown && (slideAnimator == null || !slideAnimator.isRunning())) {
            // Starts one screen width to the right, e.g. translationX 1080 on a 1080 px screen,
            // and animates to the end value over 500 ms.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(owner.subtitleLayout, "translationX", PackageUtil.getScreenWidth(owner.getActivity()), -DensityUtil.dp2px(App.getAppContext(), 0));
            objectAnimator.setDuration(500);
            objectAnimator.addListener(new VideoFabAnimatorListener(this));
            slideAnimator = objectAnimator;
            objectAnimator.start();
        }
    }
}
