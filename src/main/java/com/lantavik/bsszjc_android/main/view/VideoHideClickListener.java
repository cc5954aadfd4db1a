/*
 * Play tap: hides the cover and play button, shows pause, clears the static buffering flag shared
 * by every VideoViewerFragment, then prepares and starts the player.
 */
package com.lantavik.bsszjc_android.main.view;

import android.view.View;

class VideoHideClickListener implements View.OnClickListener {
    final VideoViewerFragment owner;

    VideoHideClickListener(VideoViewerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.bgCover.setVisibility(View.GONE);
        owner.playButton.setVisibility(View.GONE);
        owner.pauseButton.setVisibility(View.VISIBLE);

        VideoViewerFragment.buffering = false;
        owner.playerView.prepare();
        owner.playerView.start();
    }
}
