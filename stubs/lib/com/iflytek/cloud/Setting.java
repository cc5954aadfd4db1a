/*
 * Stand-in for iFlytek's speech SDK settings (see SpeechUtility).
 */
package com.iflytek.cloud;

public class Setting {

    private Setting() {
    }

    /** The SDK's own log; the stand-in writes none. */
    public static void setShowLog(boolean show) {
    }
}
