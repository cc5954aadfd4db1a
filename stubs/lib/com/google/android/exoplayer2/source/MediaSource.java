/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): media that the player prepares.
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.text.Cue;

import java.io.IOException;
import java.util.List;
import java.util.NavigableMap;

public interface MediaSource {

    /**
     * Loads the media through its data source, on the player's loading thread; it fails when the
     * media can't be had. Subtitle cues that it holds go into cues, keyed by the time (ms) from
     * which each list shows.
     */
    void load(NavigableMap<Long, List<Cue>> cues) throws IOException;
}
