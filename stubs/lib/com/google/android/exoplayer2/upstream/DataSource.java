/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): where media bytes are read from.
 */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }

    /**
     * The media at uri, from its beginning; fails when it can't be had.
     */
    InputStream open(Uri uri) throws IOException;
}
