/*
 * Turns durations into display text.
 */
package com.lantavik.bsszjc_android.util;

import java.util.Locale;

public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Milliseconds as minutes and seconds, "mm:ss".
     */
    public static String formatDuration(long millis) {
        // The sub-second part is dropped: 125,400 ms is 125 s, shown as "02:05".
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
