/*
 * Stand-in for Sophix's logger (see com.taobao.sophix.SophixManager), written to android.util.Log.
 */
package com.taobao.sophix.util;

import android.util.Log;

import java.util.Arrays;

public class Logger {

    public enum Level { V, D, I }

    private static boolean enabled = true;

    private static Level level = Level.I;

    private Logger() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void setLevel(Level l) {
        level = l;
    }

    public static void verbose(String tag, Object... args) {
        log(Level.V, tag, args);
    }

    public static void debug(String tag, Object... args) {
        log(Level.D, tag, args);
    }

    public static void info(String tag, Object... args) {
        log(Level.I, tag, args);
    }

    public static void warn(String tag, Object... args) {
        if (enabled) {
            Log.w(tag, Arrays.toString(args));
        }
    }

    public static void error(String tag, Object... args) {
        if (enabled) {
            Log.e(tag, Arrays.toString(args));
        }
    }

    public static void verboseWithError(String tag, String msg, Throwable error, Object[] args) {
        if (enabled && level == Level.V) {
            Log.v(tag, msg + " " + Arrays.toString(args), error);
        }
    }

    private static void log(Level l, String tag, Object[] args) {
        if (enabled && l.ordinal() >= level.ordinal()) {
            Log.println(l == Level.V ? Log.VERBOSE : l == Level.D ? Log.DEBUG : Log.INFO, tag, Arrays.toString(args));
        }
    }
}
