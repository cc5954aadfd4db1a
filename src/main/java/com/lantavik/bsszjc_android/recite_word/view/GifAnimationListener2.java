/*
 * Runs when a result GIF finishes its single loop, and queues MSG_ANIMATION_END so the fragment
 * hides the mark and resets the button.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import pl.droidsonroids.gif.AnimationListener;

class GifAnimationListener2 implements AnimationListener {
    final BaseWordListFragment2 fragment;

    GifAnimationListener2(BaseWordListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationCompleted(int loopNumber) {
        // Going through the handler routes the reset through WordHandler.
        fragment.handler.sendEmptyMessage(BaseWordListFragment2.MSG_ANIMATION_END);
    }
}
