/*
 * Handles the time-update result for a HomeworkModelImpl. On code "0", the bean given at request
 * time goes back to onSuccessUpdateStudentExerciseUserTime. Failures get only a message: the
 * server's msg for other codes, or a localized string for a missing body or a network error.
 * Nothing is reported once the presenter is null.
 */
package com.lantavik.bsszjc_android.english_homework.model;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;
import com.lantavik.bsszjc_android.english_homework.view.UploadRecordService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadTimeCallback implements Callback<NormalResponseBean> {

    final HomeworkModelImpl model;
    /**
     * The request does not use this bean; it is held here only so it can be returned on success.
     */
    final UploadRecordService.UploadRecordBean bean;

    UploadTimeCallback(
            HomeworkModelImpl model,
            UploadRecordService.UploadRecordBean bean
    ) {
        this.model = model;
        this.bean = bean;
    }

    @Override
    public void onResponse(Call<NormalResponseBean> call, Response<NormalResponseBean> response) {
        if (model.presenter != null) {
            if (response != null && response.body() != null) {
                // "0".equals tolerates a null code, which goes to the failure branch.
                if ("0".equals(response.body().getCode())) {
                    model.presenter.onSuccessUpdateStudentExerciseUserTime(bean);
                } else {
                    model.presenter.onFailUpdateStudentExerciseUserTime(response.body().getMsg());
                }
            } else {
                model.presenter.onFailUpdateStudentExerciseUserTime(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<NormalResponseBean> call, Throwable t) {
        if (model.presenter != null) {
            model.presenter.onFailUpdateStudentExerciseUserTime(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }

}
