/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): the default track selector.
 */
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector extends MappingTrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
