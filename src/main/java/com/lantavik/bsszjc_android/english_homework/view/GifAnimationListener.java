/*
 * Runs when a page's score GIF finishes its single loop and asks the page's parent view for the
 * next take, passing the page's current take count; with no parent view it only logs.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import android.util.Log;

import pl.droidsonroids.gif.AnimationListener;

class GifAnimationListener implements AnimationListener {
    final NoScrollViewPagerFragment fragment;

    GifAnimationListener(NoScrollViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationCompleted(int loopNumber) {
        if (fragment.parentView != null) {
            fragment.parentView.showNextTake(fragment, fragment.recordTimes);
        } else {
            Log.e("NoScrollViewPagerFragment", "mView == null");
        }
    }
}
