/*
 * Handles the result of the English question-list request for an ExplanationModelImpl. It reads
 * the model's presenter when the result arrives, so a released model, whose presenter is null,
 * drops the result. Code 0 passes the data to showExplanation. Any other code passes the server
 * message to showError. A missing body or a network failure passes a localized string resource to
 * showError.
 */
package com.lantavik.bsszjc_android.english_homework.model;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.EnglishHomeworkResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ExplanationCallback implements Callback<EnglishHomeworkResponseBean> {

    final ExplanationModelImpl model;

    ExplanationCallback(ExplanationModelImpl model) {
        this.model = model;
    }

    @Override
    public void onResponse(
            Call<EnglishHomeworkResponseBean> call,
            Response<EnglishHomeworkResponseBean> response) {
        if (model.presenter != null) {
            // Retrofit gives a null body for non-2xx HTTP statuses, so those responses also land
            // in the illegal-value branch.
            if (response != null && response.body() != null) {
                // This bean's code is compared as a number, unlike the string "0" check used for
                // NormalResponseBean.
                if (response.body().getCode() == 0) {
                    model.presenter.showExplanation(response.body().getData());
                } else {
                    model.presenter.showError(response.body().getMsg());
                }
            } else {
                model.presenter.showError(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<EnglishHomeworkResponseBean> call, Throwable t) {
        if (model.presenter != null) {
            model.presenter.showError(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }
}
