/*
 * Stand-in for iFlytek's evaluation result classes (see com.iflytek.ise.result.Result): one word
 * and how it was read. dp_message is 0 for a word read, non-zero for one left out (16) or misread.
 */
package com.iflytek.ise.result.entity;

public class Word {

    public String content;

    public int dp_message;
}
