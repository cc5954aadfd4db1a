/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): media played together, such as a video
 * and its subtitles; it loads each of them.
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.text.Cue;

import java.io.IOException;
import java.util.List;
import java.util.NavigableMap;

public final class MergingMediaSource implements MediaSource {

    private final MediaSource[] sources;

    public MergingMediaSource(MediaSource... sources) {
        this.sources = sources;
    }

    @Override
    public void load(NavigableMap<Long, List<Cue>> cues) throws IOException {
        for (MediaSource source : sources) {
            source.load(cues);
        }
    }
}
