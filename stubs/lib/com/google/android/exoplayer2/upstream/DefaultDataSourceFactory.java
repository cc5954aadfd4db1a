/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): data sources for any URI: HTTP through
 * the HTTP factory, files and content through the content resolver.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    private final Context context;

    private final DataSource.Factory httpFactory;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this(context, null, new DefaultHttpDataSourceFactory(userAgent, null));
    }

    public DefaultDataSourceFactory(Context context, DefaultBandwidthMeter listener, DataSource.Factory baseDataSourceFactory) {
        this.context = context.getApplicationContext();
        this.httpFactory = baseDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        return new DataSource() {
            @Override
            public InputStream open(Uri uri) throws IOException {
                String scheme = uri.getScheme();
                if ("http".equals(scheme) || "https".equals(scheme)) {
                    return httpFactory.createDataSource().open(uri);
                }
                // Any non-HTTP scheme goes to the content resolver, which opens content,
                // android.resource and file URIs only; ExoPlayer's default source also reads asset
                // URIs itself.
                InputStream in = context.getContentResolver().openInputStream(uri);
                if (in == null) {
                    throw new IOException("no media at " + uri);
                }
                return in;
            }
        };
    }
}
