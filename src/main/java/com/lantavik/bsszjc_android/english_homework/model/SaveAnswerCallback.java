/*
 * Handles the exercise-submission result for a HomeworkModelImpl and reports it to the presenter
 * as success or failure. Nothing is reported once release has nulled the presenter. A missing body
 * and a network failure each map to their own localized message.
 */
package com.lantavik.bsszjc_android.english_homework.model;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SaveAnswerCallback implements Callback<NormalResponseBean> {

    final HomeworkModelImpl model;

    SaveAnswerCallback(HomeworkModelImpl model) {
        this.model = model;
    }

    @Override
    public void onResponse(Call<NormalResponseBean> call, Response<NormalResponseBean> response) {
        if (model.presenter != null) {
            if (response != null && response.body() != null) {
                // The code is compared as the string "0"; a null code makes equals return false,
                // so it goes to the failure branch without throwing.
                if ("0".equals(response.body().getCode())) {
                    model.presenter.onSuccessSaveStudentExerciseEnglish();
                } else {
                    model.presenter.onFailSaveStudentExerciseEnglish(response.body().getMsg());
                }
            } else {
                model.presenter.onFailSaveStudentExerciseEnglish(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<NormalResponseBean> call, Throwable t) {
        if (model.presenter != null) {
            model.presenter.onFailSaveStudentExerciseEnglish(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }
}
