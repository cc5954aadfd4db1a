/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): the map of tracks to renderers; the
 * stand-in player parses no tracks, so there is never a map.
 */
package com.google.android.exoplayer2.trackselection;

public class MappingTrackSelector {

    public MappedTrackInfo getCurrentMappedTrackInfo() {
        return null;
    }

    public static final class MappedTrackInfo {

        public static final int RENDERER_SUPPORT_UNSUPPORTED_TRACKS = 1;

        private MappedTrackInfo() {
        }

        public int getTrackTypeRendererSupport(int trackType) {
            return 0;
        }
    }
}
