/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): the format of a side-loaded sample
 * such as a subtitle file.
 */
package com.google.android.exoplayer2;

public final class Format {

    public static final int NO_VALUE = -1;

    public static final long OFFSET_SAMPLE_RELATIVE = Long.MAX_VALUE;

    public final String sampleMimeType;

    public final String language;

    private Format(String sampleMimeType, String language) {
        this.sampleMimeType = sampleMimeType;
        this.language = language;
    }

    public static Format createTextSampleFormat(String id, String sampleMimeType, String codecs, int bitrate,
            int selectionFlags, String language, Object drmInitData, long subsampleOffsetUs) {
        return new Format(sampleMimeType, language);
    }
}
