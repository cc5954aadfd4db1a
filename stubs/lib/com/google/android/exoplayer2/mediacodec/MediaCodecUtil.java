/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): the failure to list the device's
 * decoders, which the stand-in player never raises.
 */
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecUtil {

    public static class DecoderQueryException extends Exception {
    }

    private MediaCodecUtil() {
    }
}
