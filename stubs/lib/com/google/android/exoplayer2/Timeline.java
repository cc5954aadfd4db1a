/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): a value that the listener's callbacks
 * carry; the stand-in player sends none.
 */
package com.google.android.exoplayer2;

public final class Timeline {
}
