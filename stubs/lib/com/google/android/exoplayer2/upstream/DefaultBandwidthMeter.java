/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): the bandwidth estimate, which the
 * stand-in player does not keep.
 */
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {
}
