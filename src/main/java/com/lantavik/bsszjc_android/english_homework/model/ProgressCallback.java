/*
 * Handles the answered-question list result for a HomeworkModelImpl. It checks the model's
 * presenter when the result arrives and does nothing if release has nulled it. Code 0 passes the
 * data to onSuccessListStudentQuestion. Any other code passes the server message to
 * onFailListStudentQuestion. A missing body or a network failure passes a localized string
 * resource instead.
 */
package com.lantavik.bsszjc_android.english_homework.model;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.EnglishHomeworkDidProgressResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProgressCallback implements Callback<EnglishHomeworkDidProgressResponseBean> {

    final HomeworkModelImpl model;

    ProgressCallback(HomeworkModelImpl model) {
        this.model = model;
    }

    @Override
    public void onResponse(
            Call<EnglishHomeworkDidProgressResponseBean> call,
            Response<EnglishHomeworkDidProgressResponseBean> response) {
        if (model.presenter != null) {
            if (response != null && response.body() != null) {
                // This bean's code is compared numerically, unlike the NormalResponseBean
                // callbacks, which compare against the string "0".
                if (response.body().getCode() == 0) {
                    model.presenter.onSuccessListStudentQuestion(response.body().getData());
                } else {
                    model.presenter.onFailListStudentQuestion(response.body().getMsg());
                }
            } else {
                // A null body, which Retrofit also produces for non-2xx HTTP statuses, is reported
                // as an illegal callback value.
                model.presenter.onFailListStudentQuestion(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<EnglishHomeworkDidProgressResponseBean> call, Throwable t) {
        if (model.presenter != null) {
            model.presenter.onFailListStudentQuestion(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }
}
