/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): its constants.
 */
package com.google.android.exoplayer2;

public final class C {

    public static final int INDEX_UNSET = -1;

    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    public static final int TRACK_TYPE_VIDEO = 2;

    private C() {
    }
}
