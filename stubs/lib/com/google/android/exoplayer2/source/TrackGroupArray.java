/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): the tracks of the prepared media,
 * which the stand-in player does not parse.
 */
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
