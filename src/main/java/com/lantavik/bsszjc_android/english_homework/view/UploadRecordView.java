/*
 * Results of the upload steps: question submission, file save and token request each report
 * success or failure, and a received token arrives together with the record it is meant to upload.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import com.lantavik.bsszjc_android.bean.response_bean.GetTokenResponseBean;

public interface UploadRecordView {
    void onStudentQuestionSuccess();
    void onStudentQuestionFailed(String errorMessage);
    void onSaveSuccess(String audioPath);
    void onSaveFailed(String error);
    void onTokenReceived(GetTokenResponseBean.DataBean dataBean, UploadRecordService.UploadRecordBean uploadRecordBean);
    void onTokenFailed(String errorMessage);
}
