/*
 * Tapping the source button replays the original audio through playOriginal, which first stops any
 * current playback.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.view.View;

/**
 * 播放原音点击响应
 */
class SourcePlayClickListener implements View.OnClickListener {

    final SentenceFragment fragment;

    SourcePlayClickListener(final SentenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.playOriginal();
    }
}
