package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.base.Attachable;

/**
 * The detail screen's loads from the saved lesson: the unit-lesson heading, the star level and the
 * sentence rows; and deleting the saved lesson.
 */
public interface LessonView extends Attachable {

    void showUnitLesson();

    void showStarLevel();

    void showSentenceItems();

    void deleteLessonRecord();
}
