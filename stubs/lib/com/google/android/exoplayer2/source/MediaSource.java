/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): media that the player prepares.
 */
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {

    /**
     * Loads the media through its data source, on the player's loading thread; it fails when the
     * media can't be had.
     */
    void load() throws IOException;
}
