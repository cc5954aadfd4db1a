/*
 * Stand-in for iFlytek's speech SDK (see SpeechUtility): an evaluation's result, as XML that
 * com.iflytek.ise.result.xml.XmlResultParser reads.
 */
package com.iflytek.cloud;

public class EvaluatorResult {

    private final String result;

    EvaluatorResult(String result) {
        this.result = result;
    }

    public String getResultString() {
        return result;
    }
}
