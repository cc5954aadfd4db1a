/*
 * Stand-in for iFlytek's evaluation result classes (see com.iflytek.ise.result.Result): one word
 * and its score. dp_message is 0 for a word read, non-zero for one left out (16) or misread.
 */
package com.iflytek.ise.result.entity;

public class Word {

    public String content;

    public float total_score;

    public int dp_message;
}
