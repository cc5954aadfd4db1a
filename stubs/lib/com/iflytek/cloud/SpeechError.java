/*
 * Stand-in for iFlytek's speech SDK (see SpeechUtility): an evaluation's error.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int code;

    SpeechError(int code, String description) {
        super(description);
        this.code = code;
    }

    @Override
    public String toString() {
        return getMessage() + " (" + code + ")";
    }
}
