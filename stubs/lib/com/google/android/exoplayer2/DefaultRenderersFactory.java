/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): the renderers' settings, which the
 * stand-in player, rendering nothing, does not read.
 */
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {

    public DefaultRenderersFactory(Context context, Object drmSessionManager, int extensionRendererMode) {
    }
}
