/*
 * Presenter contract for the homework screen, extending Attachable. Its requests are listing
 * student questions, querying and updating exercise time, and saving the English exercise. Each
 * request has a matching success method and a failure method, and every failure method carries a
 * message string.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.base.Attachable;
import com.lantavik.bsszjc_android.bean.response_bean.EnglishHomeworkDidProgressResponseBean;
import com.lantavik.bsszjc_android.english_homework.view.UploadRecordService;

import java.util.List;

public interface HomeworkPresenter extends Attachable {
    void listStudentQuestion();

    void onFailListStudentQuestion(String msg);

    void onFailQueryStudentExerciseUserTime(String msg);

    void onFailUpdateStudentExerciseUserTime(String msg);

    void onSuccessSaveStudentExerciseEnglish();

    void onSuccessListStudentQuestion(List<EnglishHomeworkDidProgressResponseBean.DataBean> progress);

    void onSuccessQueryStudentExerciseUserTime(long duration);

    void saveStudentExerciseEnglish();

    void queryStudentExerciseUserTime();

    /**
     * Receives the same bean type that updateStudentExerciseUserTime takes.
     */
    void onSuccessUpdateStudentExerciseUserTime(UploadRecordService.UploadRecordBean uploadRecordBean);

    void onFailSaveStudentExerciseEnglish(String msg);

    void updateStudentExerciseUserTime(UploadRecordService.UploadRecordBean uploadRecordBean);
}
