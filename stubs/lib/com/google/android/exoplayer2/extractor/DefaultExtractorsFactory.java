/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): the container parsers, which the
 * stand-in player, decoding nothing, does not use.
 */
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {
}
