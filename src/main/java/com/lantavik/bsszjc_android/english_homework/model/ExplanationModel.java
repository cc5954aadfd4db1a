/*
 * Model contract that fetches one exercise's English question info and can be released.
 */
package com.lantavik.bsszjc_android.english_homework.model;

import com.lantavik.bsszjc_android.base.Releasable;

public interface ExplanationModel extends Releasable {
    void listEnglishQuestionInfo(String exerciseId);
}
