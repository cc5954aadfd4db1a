/*
 * Pause tap, the reverse of VideoHideClickListener: shows the cover and play button, hides pause,
 * sets the static buffering flag and pauses the player.
 */
package com.lantavik.bsszjc_android.main.view;

import android.view.View;

class VideoShowClickListener implements View.OnClickListener {
    final VideoViewerFragment owner;

    VideoShowClickListener(VideoViewerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.bgCover.setVisibility(View.VISIBLE);
        owner.pauseButton.setVisibility(View.GONE);
        owner.playButton.setVisibility(View.VISIBLE);

        VideoViewerFragment.buffering = true;
        owner.playerView.pause();
    }
}
