/*
 * Stand-in for iFlytek's evaluation result classes (com.iflytek.ise.result), which are not served:
 * the scores of one evaluation, as xml.XmlResultParser reads them from the speech stand-in's
 * result (com.iflytek.cloud.SpeechEvaluator). Scores run from 0 to 5.
 */
package com.iflytek.ise.result;

import com.iflytek.ise.result.entity.Sentence;

import java.util.ArrayList;

public class Result {

    /** The recording's length, in 10 ms frames. */
    public int time_len;

    public float total_score;

    /** The part scores come as the result's text, e.g. "4.50". */
    public String fluency_score;

    public String accuracy_score;

    public String integrity_score;

    public ArrayList<Sentence> sentences = new ArrayList<>();
}
