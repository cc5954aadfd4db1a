/*
 * Stand-in for iFlytek's speech SDK (see SpeechUtility): told when an engine is ready; the app
 * passes none to createEvaluator, so the stand-in keeps only the type.
 */
package com.iflytek.cloud;

public interface InitListener {
}
