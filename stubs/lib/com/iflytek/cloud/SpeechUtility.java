/*
 * Stand-in for iFlytek's speech SDK (com.iflytek.cloud), a cloud speech-evaluation engine that
 * can't be had here. SpeechUtility stands for the SDK's set-up; as with the SDK, evaluators can only
 * be created once it has been made.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }
}
