/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): the format of a side-loaded sample
 * such as a subtitle file; the stand-in reads each such sample as SubRip, so it keeps nothing.
 */
package com.google.android.exoplayer2;

public final class Format {

    public static final int NO_VALUE = -1;

    public static final long OFFSET_SAMPLE_RELATIVE = Long.MAX_VALUE;

    private Format() {
    }

    public static Format createTextSampleFormat(String id, String sampleMimeType, String codecs, int bitrate,
            int selectionFlags, String language, Object drmInitData, long subsampleOffsetUs) {
        return new Format();
    }
}
