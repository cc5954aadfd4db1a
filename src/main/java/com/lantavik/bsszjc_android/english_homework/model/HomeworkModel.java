/*
 * Model contract for homework-level requests: submitting an exercise, reading and updating the
 * time spent on it, and listing answered questions. The time update carries an upload bean through
 * to its result.
 */
package com.lantavik.bsszjc_android.english_homework.model;

import com.lantavik.bsszjc_android.base.Releasable;
import com.lantavik.bsszjc_android.english_homework.view.UploadRecordService;

public interface HomeworkModel extends Releasable {

    void saveStudentExerciseEnglish(String passportId, String exerciseId);

    void queryStudentExerciseUserTime(String passportId, String exerciseId);

    void updateStudentExerciseUserTime(String passportId, String exerciseId, long useTime, UploadRecordService.UploadRecordBean bean);

    void listStudentQuestion(String passportId, String exerciseId);

}
