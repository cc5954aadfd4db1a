package com.lantavik.bsszjc_android.oral_practice.di;

/**
 * MediaManager's playback callbacks: the audio has finished playing, and audio given to load() is
 * prepared.
 */
public interface PracticeCallback {
    void onPlaybackCompleted();

    void onPlaybackPrepared();
}
