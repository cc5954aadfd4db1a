/*
 * Stand-in for ExoPlayer 2 (a media player library, not served): helpers.
 */
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class Util {

    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }

    /**
     * "appName/versionName (Linux;Android release) ExoPlayerStandIn".
     */
    public static String getUserAgent(Context context, String applicationName) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "?";
        }
        // Ends in a fixed token where ExoPlayer puts its library name and version.
        return applicationName + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerStandIn";
    }
}
