/*
 * Reports the outcome of the third-party login to the model's presenter. A code 0 reply either
 * signals an unregistered user, or saves the passport id, Set-Cookie header and user source to
 * shared preferences before reporting success. Non-zero codes, missing bodies and transport errors
 * are shown as login errors.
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

/**
 * Retrofit callback for the third-party login. Every branch reports through model.presenter
 * and does nothing once that is null, so a response that arrives after release is dropped.
 */
class ThirdPartLoginCallback implements Callback<LoginResponseBean> {

    /**
     * Supplies the presenter field that is checked at the start of each callback method.
     */
    final ThirdPartLoginModelImpl model;

    ThirdPartLoginCallback(ThirdPartLoginModelImpl model) {
        this.model = model;
    }

    @Override
    public void onResponse(Call<LoginResponseBean> call, Response<LoginResponseBean> response) {
        if (model.presenter != null) {
            if (response != null && response.body() != null) {
                if (response.body().getCode() == 0) {
                    // Code 0 with no data reports an unregistered WeChat user (bind type 1).
                    // Passport id, cookie and userSource are stored only when data is present.
                    if (response.body().getData() == null) {
                        model.presenter.onUserNotRegistered(1);
                    } else {
                        // Writes the same passport_id, cookie and userSource keys as
                        // VcodeVerifyCallback, though not phone_number.
                        String passportId = response.body().getData().getPassportId();
                        SharedPrefsHelper.putString2(App.getAppContext(), "passport_id", passportId);
                        Log.d("ThirdPartLoginModelImpl", "passport_id:" + passportId);

                        // Headers.get returns the last Set-Cookie value if the server sends
                        // several, or null if there is none.
                        String cookie = response.headers().get("set-cookie");
                        SharedPrefsHelper.putString2(App.getAppContext(), "cookie", cookie);
                        Log.d("ThirdPartLoginModelImpl", "cookie saved");

                        String userSource = response.body().getData().getUserSource();
                        Log.d("ThirdPartLoginModelImpl", "userSource:" + userSource);
                        SharedPrefsHelper.putString2(App.getAppContext(), "userSource", userSource);

                        model.presenter.onLoginSuccess(response.body().getMsg());
                    }
                } else {
                    // A non-zero code shows the server's own message text.
                    model.presenter.showLoginError(response.body().getMsg());
                }
            } else {
                // A null body, which Retrofit gives for a non-2xx status, is shown as the generic
                // invalid-reply string.
                model.presenter.showLoginError(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<LoginResponseBean> call, Throwable t) {
        // Every transport failure shows the network-exception string.
        if (model.presenter != null)
            model.presenter.showLoginError(App.getAppContext().getResources().getString(R.string.network_exception));
    }
}
