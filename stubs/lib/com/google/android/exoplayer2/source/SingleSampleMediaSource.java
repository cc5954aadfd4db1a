/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): one side-loaded sample, a SubRip
 * subtitle file, loaded through its data source and parsed into cues; a cue shows from its start
 * until its end or the next cue's start.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.List;
import java.util.NavigableMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SingleSampleMediaSource implements MediaSource {

    private static final Pattern TIMING = Pattern.compile("(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");

    final Uri uri;

    private final DataSource.Factory dataSourceFactory;

    public SingleSampleMediaSource(Uri uri, DataSource.Factory dataSourceFactory, Format format, long durationUs) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public void load(NavigableMap<Long, List<Cue>> cues) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(dataSourceFactory.createDataSource().open(uri), "UTF-8"));
        try {
            for (String line; (line = in.readLine()) != null; ) {
                Matcher timing = TIMING.matcher(line);
                if (timing.find()) {
                    // The cue's text runs to the next blank line.
                    StringBuilder text = new StringBuilder();
                    for (String more; (more = in.readLine()) != null && !more.trim().isEmpty(); ) {
                        text.append(text.length() > 0 ? "\n" : "").append(more);
                    }
                    cues.put(ms(timing, 1), Collections.singletonList(new Cue(text.toString())));
                    cues.putIfAbsent(ms(timing, 5), Collections.<Cue>emptyList());
                }
            }
        } finally {
            in.close();
        }
    }

    /** The time hh:mm:ss,mmm in the four groups from first, in ms. */
    private static long ms(Matcher timing, int first) {
        long hours = Long.parseLong(timing.group(first));
        long minutes = hours * 60 + Long.parseLong(timing.group(first + 1));
        long seconds = minutes * 60 + Long.parseLong(timing.group(first + 2));
        return seconds * 1000 + Long.parseLong(timing.group(first + 3));
    }
}
