/*
 * Stand-in for iFlytek's evaluation result classes (see com.iflytek.ise.result.Result): one
 * sentence of the text and its words.
 */
package com.iflytek.ise.result.entity;

import java.util.ArrayList;

public class Sentence {

    public String content;

    public ArrayList<Word> words = new ArrayList<>();
}
