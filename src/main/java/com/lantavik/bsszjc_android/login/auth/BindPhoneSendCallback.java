/*
 * Handles the reply to BindPhoneModelImpl.sendVcode, whose timestamp was taken from the device
 * clock. Its branches match BindPhoneResendCallback: code 0 means sent, and 3006 passes the server
 * timestamp and the original inputs to sendVcodeFailed. Anything else, including a transport
 * error, goes to onVcodeSendFailed. All reporting stops once model.view is null.
 */
package com.lantavik.bsszjc_android.login.auth;

import android.util.Log;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.LoginResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BindPhoneSendCallback implements Callback<LoginResponseBean> {

    final String phone;
    final String codeType;
    final String businessType;
    final BindPhoneModelImpl model;

    BindPhoneSendCallback(BindPhoneModelImpl model, String phone, String codeType, String businessType) {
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
                    // Only the 3006 branch reads data, so other codes do not depend on data being
                    // present.
                    long rtnTimestamp = response.body().getData().getTimestamp();
                    Log.d("BindPhoneFragmentModelImpl", "rtnTimestamp:" + rtnTimestamp);
                    model.view.sendVcodeFailed(phone, codeType, businessType, rtnTimestamp);
                } else {
                    model.view.onVcodeSendFailed(response.body().getMsg());
                }
            } else {
                // Covers a missing body, which Retrofit yields for non-2xx HTTP status codes.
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
