/*
 * Stand-in for iFlytek's speech SDK (com.iflytek.cloud), a cloud speech-evaluation engine that
 * can't be had here. SpeechUtility holds the SDK's set-up; as with the SDK, evaluators can only be
 * created once it has been made.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility(params);
        }
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }
}
