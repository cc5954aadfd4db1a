/*
 * Handles the reply to VcodeModelImpl.verifyVcode. On code 0 it saves to shared preferences the
 * phone number it was built with, then the passport id, Set-Cookie header and user source from the
 * reply, before telling the presenter the login succeeded. Non-zero codes, empty bodies and
 * transport errors are all reported through onVcodeFailed.
 */
package com.lantavik.bsszjc_android.login.auth;

import android.util.Log;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.LoginResponseBean;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VcodeVerifyCallback implements Callback<LoginResponseBean> {

    /**
     * The phone comes from the request, since the reply is not read for it.
     */
    final String phone;
    final VcodeModelImpl model;

    VcodeVerifyCallback(VcodeModelImpl model, String phone) {
        this.model = model;
        this.phone = phone;
    }

    @Override
    public void onResponse(Call<LoginResponseBean> call, Response<LoginResponseBean> response) {
        if (model.presenter != null) {
            if (response != null && response.body() != null) {
                if (response.body().getCode() == 0) {
                    SharedPrefsHelper.putString2(App.getAppContext(), "phone_number", phone);

                    String passportId = response.body().getData().getPassportId();
                    SharedPrefsHelper.putString2(App.getAppContext(), "passport_id", passportId);
                    Log.d("VcodeModelImpl", "passport_id:" + passportId);

                    // Headers.get returns the last Set-Cookie value when several are present, or
                    // null when there are none.
                    String cookie = response.headers().get("set-cookie");
                    SharedPrefsHelper.putString2(App.getAppContext(), "cookie", cookie);
                    Log.d("VcodeModelImpl", "cookie saved");

                    String userSource = response.body().getData().getUserSource();
                    SharedPrefsHelper.putString2(App.getAppContext(), "userSource", userSource);
                    Log.d("VcodeModelImpl", "userSource:" + userSource);
                    model.presenter.onLoginSuccess(response.body().getMsg());
                } else {
                    // A wrong code and a transport error reach the presenter through the same
                    // method and are told apart only by the message.
                    model.presenter.onVcodeFailed(response.body().getMsg());
                }
            } else {
                model.presenter.onVcodeFailed(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<LoginResponseBean> call, Throwable t) {
        if (model.presenter != null) {
            model.presenter.onVcodeFailed(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }
}
