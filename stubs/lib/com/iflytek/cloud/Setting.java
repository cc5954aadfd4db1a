/*
 * Stand-in for iFlytek's speech SDK settings (see SpeechUtility).
 */
package com.iflytek.cloud;

public class Setting {

    static boolean showLog;

    private Setting() {
    }

    public static void setShowLog(boolean show) {
        showLog = show;
    }
}
