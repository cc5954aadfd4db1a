/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): a media file at a URI, loaded through
 * its data source.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.NavigableMap;

public final class ExtractorMediaSource implements MediaSource {

    public interface EventListener {
    }

    final Uri uri;

    private final DataSource.Factory dataSourceFactory;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory,
            Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public void load(NavigableMap<Long, List<Cue>> cues) throws IOException {
        // Reads and discards every byte, adding no cues; unlike ExoPlayer, which parses the media,
        // the extractors, handler and listener are ignored.
        readAll(dataSourceFactory.createDataSource().open(uri));
    }

    private static void readAll(InputStream in) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            while (in.read(buffer) != -1) {
                // loaded, not decoded
            }
        } finally {
            in.close();
        }
    }
}
