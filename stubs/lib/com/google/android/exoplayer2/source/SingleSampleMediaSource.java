/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): one side-loaded sample, such as a
 * subtitle file, loaded through its data source.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

public final class SingleSampleMediaSource implements MediaSource {

    final Uri uri;

    private final DataSource.Factory dataSourceFactory;

    public SingleSampleMediaSource(Uri uri, DataSource.Factory dataSourceFactory, Format format, long durationUs) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public void load() throws IOException {
        ExtractorMediaSource.readAll(dataSourceFactory.createDataSource().open(uri));
    }
}
