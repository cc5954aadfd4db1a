/*
 * Handles the reply to a first verification-code request from ResetPasswordModelImpl.sendVcode.
 * The captured phone, codeType and businessType let a 3006 reply hand the same inputs back to the
 * presenter. Nothing is reported once release() has cleared the model's presenter.
 */
package com.lantavik.bsszjc_android.login.auth;

import android.util.Log;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.LoginResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Maps the signed request's reply. Code 0 goes to onVcodeSent with the server message. Code
 * 3006 passes the server timestamp and the original inputs to sendVcodeFailed. Any other code goes
 * to showVcodeError.
 */
class ResetPasswordCallback implements Callback<LoginResponseBean> {
    final ResetPasswordModelImpl model;
    final String phone;
    final String codeType;
    final String businessType;

    ResetPasswordCallback(ResetPasswordModelImpl model, String phone, String codeType, String businessType) {
        this.model = model;
        this.phone = phone;
        this.codeType = codeType;
        this.businessType = businessType;
    }

    @Override
    public void onResponse(Call<LoginResponseBean> call, Response<LoginResponseBean> response) {
        if (model.presenter != null) {
            if (null != response && null != response.body()) {
                if(response.body().getCode() == 0){
                    model.presenter.onVcodeSent(response.body().getMsg());
                }else if(response.body().getCode() == 3006){
                    // The server timestamp goes to the presenter with the original inputs.
                    // sendVcodeWithTimestamp is the model call that signs a request with such a
                    // timestamp, and it answers through ResetPasswordRetryCallback.
                    long rtnTimestamp = response.body().getData().getTimestamp();
                    Log.d("ResetPasswordModelImpl", "rtnTimestamp:" + rtnTimestamp);
                    model.presenter.sendVcodeFailed(phone, codeType, businessType, rtnTimestamp);
                }else {
                    model.presenter.showVcodeError(response.body().getMsg());
                }
            } else {
                // A missing body, for example after a non-2xx status, falls back to the local
                // illegal_callback_value string.
                model.presenter.showVcodeError(
                        App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<LoginResponseBean> call, Throwable t) {
        if (model.presenter != null) {
            // Network errors and cancelled calls land here, reported as network_exception.
            model.presenter.showVcodeError(
                    App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }
}
