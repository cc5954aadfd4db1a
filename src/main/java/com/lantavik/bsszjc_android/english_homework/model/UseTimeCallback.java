/*
 * Handles the time-spent query for a HomeworkModelImpl. On code "0", the data string is parsed to
 * a long and handed to onSuccessQueryStudentExerciseUserTime. Other codes report the server
 * message. A missing body, unparsable data or a network failure reports a localized string through
 * onFailQueryStudentExerciseUserTime. Nothing is reported once release has nulled the presenter.
 */
package com.lantavik.bsszjc_android.english_homework.model;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UseTimeCallback implements Callback<NormalResponseBean> {

    final HomeworkModelImpl model;

    UseTimeCallback(HomeworkModelImpl model) {
        this.model = model;
    }

    @Override
    public void onResponse(Call<NormalResponseBean> call, Response<NormalResponseBean> response) {
        if (model.presenter != null) {
            if (response != null && response.body() != null) {
                if ("0".equals(response.body().getCode())) {
                    long useTime;
                    try {
                        // Data "3600" parses to 3600. Null, empty, decimal or out-of-range text
                        // throws NumberFormatException and is reported as an illegal value.
                        useTime = Long.parseLong(response.body().getData());
                        model.presenter.onSuccessQueryStudentExerciseUserTime(useTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                        model.presenter.onFailQueryStudentExerciseUserTime(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
                    }
                } else {
                    model.presenter.onFailQueryStudentExerciseUserTime(response.body().getMsg());
                }
            } else {
                model.presenter.onFailQueryStudentExerciseUserTime(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<NormalResponseBean> call, Throwable t) {
        if (model.presenter != null) {
            model.presenter.onFailQueryStudentExerciseUserTime(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }

}
