/*
 * Model contract for uploading a recorded answer: get an upload token for a file name and scope,
 * save the uploaded file's info, and save the per-question English scores. getToken carries an
 * upload bean through to its result.
 */
package com.lantavik.bsszjc_android.english_homework.model;

import com.lantavik.bsszjc_android.base.Releasable;
import com.lantavik.bsszjc_android.english_homework.view.UploadRecordService;

public interface UploadRecordModel extends Releasable {

    void saveStudentQuestionEnglish(
            String passportId,
            String exerciseId,
            String questionId,
            int timeLength,
            String audioUrl,
            int times,
            float score, float fluencyScore,
            float accuracyScore,
            float integrityScore
    );

    void saveFile(String fileCode, String dataInfo, String scope);

    void getToken(
            String fileName,
            String scope,
            UploadRecordService.UploadRecordBean bean
    );
}
