/*
 * Handles the reply to VcodeModelImpl.sendVcodeWithTimestamp and reports to the model's
 * VcodePresenter. Code 0 reports the code as sent. Code 3006 returns the server timestamp with the
 * request's phone, code type and business type. Any other code or a missing body is reported as a
 * rejection. Transport errors use the separate onVcodeFailed path.
 */
package com.lantavik.bsszjc_android.login.auth;

import android.util.Log;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.LoginResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VcodeResendCallback implements Callback<LoginResponseBean> {

    final String phone;
    final String codeType;
    final String businessType;
    final VcodeModelImpl model;

    VcodeResendCallback(VcodeModelImpl model, String phone, String codeType, String businessType) {
        this.model = model;
        this.phone = phone;
        this.codeType = codeType;
        this.businessType = businessType;
    }

    @Override
    public void onResponse(Call<LoginResponseBean> call, Response<LoginResponseBean> response) {
        // Checked on every reply so that nothing reaches a presenter the model has released.
        if (model.presenter != null) {
            if (response != null && response.body() != null) {
                if (response.body().getCode() == 0) {
                    model.presenter.onVcodeSent(response.body().getMsg());
                } else if (response.body().getCode() == 3006) {
                    long rtnTimestamp = response.body().getData().getTimestamp();
                    Log.d("VcodeModelImpl", "rtnTimestamp:" + rtnTimestamp);
                    model.presenter.sendVcodeFailed(phone, codeType, businessType, rtnTimestamp);
                } else {
                    model.presenter.onVcodeRejected(response.body().getMsg());
                }
            } else {
                model.presenter.onVcodeRejected(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<LoginResponseBean> call, Throwable t) {
        // Network failures go to onVcodeFailed, while the server-side refusals above go to
        // onVcodeRejected, so the presenter can tell them apart.
        if (model.presenter != null)
            model.presenter.onVcodeFailed(App.getAppContext().getResources().getString(R.string.network_exception));
    }
}
