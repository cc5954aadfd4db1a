/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): a live stream fell behind its window.
 */
package com.google.android.exoplayer2.source;

import java.io.IOException;

public final class BehindLiveWindowException extends IOException {
}
