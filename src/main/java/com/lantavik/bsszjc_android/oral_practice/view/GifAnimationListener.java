package com.lantavik.bsszjc_android.oral_practice.view;

import pl.droidsonroids.gif.AnimationListener;

class GifAnimationListener implements AnimationListener {
    final RecordSentenceFragment owner;
    GifAnimationListener(RecordSentenceFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onAnimationCompleted(int loopNumber) {
        // Once the host is cleared, a finished loop sends no MSG_SHOW_STOP to the handler.
        if (owner.host == null) {
            return;
        }
        owner.handler.sendEmptyMessage(RecordSentenceFragment.MSG_SHOW_STOP);
    }
}
