/*
 * Handles the reply to a token request for one upload record. On code 0 it hands the returned data
 * and the record it was built with to presenter.onTokenReceived, so the presenter can go on with
 * that same record. Other codes, empty bodies and network failures go to onTokenFailed with a
 * message.
 */
package com.lantavik.bsszjc_android.english_homework.model;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.GetTokenResponseBean;
import com.lantavik.bsszjc_android.english_homework.view.UploadRecordService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TokenCallback implements Callback<GetTokenResponseBean> {

    final UploadRecordModelImpl model;
    /**
     * Kept only to pair the received token with the record it was requested for.
     */
    final UploadRecordService.UploadRecordBean record;

    TokenCallback(UploadRecordModelImpl uploadRecordModel, UploadRecordService.UploadRecordBean record) {
        this.model = uploadRecordModel;
        this.record = record;
    }

    @Override
    public void onResponse(Call<GetTokenResponseBean> call, Response<GetTokenResponseBean> response) {
        if (model.presenter != null) {
            if (response != null && response.body() != null)
                if (response.body().getCode() == 0) {
                    model.presenter.onTokenReceived(response.body().getData(), record);
                } else {
                    model.presenter.onTokenFailed(response.body().getMsg());
                }
            else
                model.presenter.onTokenFailed(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
        }
    }

    @Override
    public void onFailure(Call<GetTokenResponseBean> call, Throwable t) {
        if (model.presenter != null) {
            model.presenter.onTokenFailed(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }
}
