/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): how tracks are chosen.
 */
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
