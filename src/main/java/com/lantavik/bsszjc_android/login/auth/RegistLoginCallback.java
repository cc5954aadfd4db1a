/*
 * Handles the login reply for RegistModelImpl.login. On code 0 it saves phone_number, passport_id,
 * the set-cookie header value and userSource in SharedPrefsHelper and then calls onLoginSuccess.
 * Unlike the password-login path, it has no bind-phone branch and saves the cookie for every
 * account. Failure codes, missing bodies and transport failures report through onLoginFailed, and
 * nothing is reported once the presenter is null.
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

class RegistLoginCallback implements Callback<LoginResponseBean> {

    final RegistModelImpl model;

    /**
     * Holds the account the login was sent with, saved as phone_number on success.
     */
    final String phone;

    RegistLoginCallback(RegistModelImpl rmlm, String account) {
        this.model = rmlm;

        this.phone = account;
    }

    @Override
    public void onResponse(Call<LoginResponseBean> call, Response<LoginResponseBean> response) {
        if (model.presenter != null) {
            if (response != null && response.body() != null) {
                if (response.body().getCode() == 0) {
                    // All four values are written before onLoginSuccess runs, so the presenter can
                    // read them from preferences in that callback.
                    SharedPrefsHelper.putString2(App.getAppContext(), "phone_number",
                            phone);
                    String passportId = response.body().getData().getPassportId();
                    SharedPrefsHelper.putString2(App.getAppContext(), "passport_id",
                            passportId);
                    Log.d("RegistModelImpl", "passport_id:" + passportId);
                    // Null when the header is absent, and that null is saved as the cookie.
                    String cookie = response.headers().get("set-cookie");
                    SharedPrefsHelper.putString2(App.getAppContext(), "cookie",
                            cookie);
                    // Only "***" or "null" is logged, never the cookie itself.
                    Log.d("RegistModelImpl", "cookie:" + (cookie != null ? "***" : null));
                    String userSource = response.body().getData().getUserSource();
                    SharedPrefsHelper.putString2(App.getAppContext(), "userSource",
                            userSource);
                    Log.d("RegistModelImpl", "userSource:" + userSource);
                    model.presenter.onLoginSuccess(response.body().getMsg());
                } else {
                    // Server, body and network failures all go through onLoginFailed.
                    model.presenter.onLoginFailed(response.body().getMsg());
                }
            } else {
                // A missing body shows the illegal_callback_value resource string.
                model.presenter.onLoginFailed(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<LoginResponseBean> call, Throwable t) {
        if (model.presenter != null) {
            // A transport failure, including a call cancelled by release, shows the
            // network_exception resource string.
            model.presenter.onLoginFailed(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }

}
