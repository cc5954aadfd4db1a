package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.base.Attachable;
import com.lantavik.bsszjc_android.bean.response_bean.EnglishHomeworkDidProgressResponseBean;
import com.lantavik.bsszjc_android.english_homework.view.UploadRecordService;

import java.util.List;

/**
 * Upload and submit methods take the whole UploadRecordBean. Progress arrives as the list of
 * DataBean entries from the progress response.
 */
public interface HomeworkPresenter extends Attachable {
    void fetchExercise();

    void showMessage(String msg);

    void showError(String msg);

    void showWarning(String msg);

    void hideLoading();

    void showProgress(List<EnglishHomeworkDidProgressResponseBean.DataBean> progress);

    void showSavedDuration(long duration);

    void closeFragments();

    void showExplanationFragment();

    void onUploadRecord(UploadRecordService.UploadRecordBean uploadRecordBean);

    void showEssayError(String msg);

    void submitRecord(UploadRecordService.UploadRecordBean uploadRecordBean);
}
