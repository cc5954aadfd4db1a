/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): a line of subtitle text.
 */
package com.google.android.exoplayer2.text;

public class Cue {

    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
