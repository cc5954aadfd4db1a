/*
 * When a score GIF finishes its loop, asks the owning sentence fragment's callback to show the
 * next sentence; nothing happens once the callback has been cleared.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import pl.droidsonroids.gif.AnimationListener;

/**
 * Gif 动画播放监听
 */
class AnimationCompletionListener implements AnimationListener {

    final SentenceFragment fragment;

    AnimationCompletionListener(final SentenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationCompleted(int loopNumber) {
        if (fragment.callback != null) {
            fragment.callback.showNextSentence();
        }
    }
}
