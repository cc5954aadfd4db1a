package com.lantavik.bsszjc_android.recite_word.view;

import pl.droidsonroids.gif.AnimationListener;

class GifAnimationListener implements AnimationListener {

    final BaseWordListFragment fragment;

    GifAnimationListener(BaseWordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationCompleted(int i) {
        // Sends MSG_SUBMIT to the fragment's handler after every GIF loop. The loop index is
        // ignored.
        fragment.handler.sendEmptyMessage(BaseWordListFragment.MSG_SUBMIT);
    }
}
