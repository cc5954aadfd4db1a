/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): adaptive track choice, which the
 * stand-in player, with no tracks, does not make.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public final class AdaptiveTrackSelection {

    public static final class Factory implements TrackSelection.Factory {

        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
