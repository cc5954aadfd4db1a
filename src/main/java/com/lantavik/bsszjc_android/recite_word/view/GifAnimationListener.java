package com.lantavik.bsszjc_android.recite_word.view;

import pl.droidsonroids.gif.AnimationListener;

class GifAnimationListener implements AnimationListener {

    final BaseWordListFragment fragment;

    GifAnimationListener(BaseWordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationCompleted(int i) {
        // Sends message 4 to the fragment's handler after every GIF loop. The loop index is
        // ignored.
        fragment.handler.sendEmptyMessage(4);
    }
}
