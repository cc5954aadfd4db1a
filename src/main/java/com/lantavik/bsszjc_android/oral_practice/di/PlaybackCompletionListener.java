package com.lantavik.bsszjc_android.oral_practice.di;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * At the end of playback this frees the player, so the next load creates a new one, then reports
 * onPlaybackCompleted.
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final MediaManager manager;

    PlaybackCompletionListener(MediaManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.d("MediaManager", "onCompletion");
        mediaPlayer.stop();
        mediaPlayer.release();
        // With the field null, prepareAndPlay accepts a new file again.
        manager.player = null;
        if (manager.listener != null)
            manager.listener.onPlaybackCompleted();
    }

}
