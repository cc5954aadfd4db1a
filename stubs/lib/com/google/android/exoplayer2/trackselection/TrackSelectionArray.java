/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): the chosen tracks, which the stand-in
 * player does not have.
 */
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
