/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): receives the subtitle cues that
 * the player shows at its position.
 */
package com.google.android.exoplayer2.text;

import java.util.List;

public interface TextOutput {

    void onCues(List<Cue> cues);
}
