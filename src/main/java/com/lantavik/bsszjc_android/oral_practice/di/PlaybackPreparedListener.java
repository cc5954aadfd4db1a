package com.lantavik.bsszjc_android.oral_practice.di;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Once audio is ready, play() starts it right away. load() hands over to the listener's
 * onPlaybackPrepared instead and does not start the audio.
 */
class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {

    final MediaManager manager;

    PlaybackPreparedListener(MediaManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Log.d("MediaManager", " onPrepared");
        if (manager.autoPlay) {
            manager.player.start();
        } else {
            if (manager.listener != null)
                manager.listener.onPlaybackPrepared();
        }
    }

}
