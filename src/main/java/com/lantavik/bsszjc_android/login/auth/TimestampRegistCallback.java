/*
 * Handles the reply to a verification-code request that RegistModelImpl.sendVcodeWithTimestamp
 * signed with a caller-given timestamp. Its branches match the clock-signed callback. Code 0
 * reports success and 1003 shows a fixed Chinese message. Code 3006 passes the server's timestamp
 * and the original arguments to presenter.sendVcodeFailed, other codes show the server message,
 * and missing bodies or transport failures show resource strings. No presenter call happens after
 * release.
 */
package com.lantavik.bsszjc_android.login.auth;

import android.util.Log;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.LoginResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TimestampRegistCallback implements Callback<LoginResponseBean> {

    final RegistModelImpl model;

    /**
     * The values this request was signed with, returned unchanged on a 3006 reply.
     */
    final String phone, codeType, businessType;

    TimestampRegistCallback(RegistModelImpl rmlm, String phone, String codeType, String businessType) {
        this.model = rmlm;

        this.phone = phone;
        this.codeType = codeType;
        this.businessType = businessType;
    }

    @Override
    public void onResponse(Call<LoginResponseBean> call, Response<LoginResponseBean> response) {
        if (model.presenter != null) {
            if (response != null && response.body() != null) {
                // Code 0 passes the server message to onVcodeSent.
                if (response.body().getCode() == 0) {
                    model.presenter.onVcodeSent(response.body().getMsg());
                } else if (response.body().getCode() == 1003) {
                    // The fixed text replaces the server's message for this code.
                    model.presenter.showVcodeError("此账号已注册。");
                } else if (response.body().getCode() == 3006) {
                    // The timestamp comes from the reply data, not from the one this request was
                    // signed with.
                    long rtnTimestamp = response.body().getData().getTimestamp();
                    Log.d("RegistModelImpl", "rtnTimestamp:" + rtnTimestamp);
                    model.presenter.sendVcodeFailed(phone, codeType, businessType, rtnTimestamp);
                } else {
                    model.presenter.showVcodeError(response.body().getMsg());
                }
            } else {
                // A missing body shows the illegal_callback_value resource string.
                model.presenter.showVcodeError(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<LoginResponseBean> call, Throwable t) {
        if (model.presenter != null) {
            // A transport failure or a cancellation shows the network_exception resource string.
            model.presenter.showVcodeError(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }

}
