/*
 * Handles the reply to BindPhoneModelImpl.sendVcodeWithTimestamp. Code 0 reports the code as sent.
 * Code 3006 returns the server timestamp through sendVcodeFailed, together with the original
 * phone, code type and business type. Other codes, empty bodies and transport errors go to
 * onVcodeSendFailed. Nothing is reported once the model's view is null.
 */
package com.lantavik.bsszjc_android.login.auth;

import android.util.Log;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.LoginResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BindPhoneResendCallback implements Callback<LoginResponseBean> {

    /**
     * Kept only so that a 3006 reply can hand the request's inputs back unchanged.
     */
    final String phone;
    final String codeType;
    final String businessType;
    final BindPhoneModelImpl model;

    BindPhoneResendCallback(BindPhoneModelImpl model, String phone, String codeType, String businessType) {
        this.model = model;
        this.phone = phone;
        this.codeType = codeType;
        this.businessType = businessType;
    }

    @Override
    public void onResponse(Call<LoginResponseBean> call, Response<LoginResponseBean> response) {
        if (model.view != null) {
            if (response != null && response.body() != null) {
                if (response.body().getCode() == 0) {
                    model.view.onVcodeSent(response.body().getMsg());
                } else if (response.body().getCode() == 3006) {
                    // These four values match the parameters of sendVcodeWithTimestamp, so the
                    // presenter receives everything needed to sign the request again with the
                    // server's time.
                    long rtnTimestamp = response.body().getData().getTimestamp();
                    Log.d("BindPhoneFragmentModelImpl", "rtnTimestamp:" + rtnTimestamp);
                    model.view.sendVcodeFailed(phone, codeType, businessType, rtnTimestamp);
                } else {
                    model.view.onVcodeSendFailed(response.body().getMsg());
                }
            } else {
                model.view.onVcodeSendFailed(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<LoginResponseBean> call, Throwable t) {
        if (model.view != null)
            model.view.onVcodeSendFailed(App.getAppContext().getResources().getString(R.string.network_exception));
    }
}
