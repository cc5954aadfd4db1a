/*
 * Handles the reply to the login request sent by ResetPasswordModelImpl.login. On code 0 it stores
 * the phone, passport id, set-cookie header and user source through SharedPrefsHelper, then
 * reports success with the server message. Code 1005, other codes, an empty body and a network
 * failure all report failure. Every branch first checks model.presenter, so once the model's
 * release() has cleared it, a reply is dropped without writing any prefs.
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

class LoginCallback implements Callback<LoginResponseBean> {

        final ResetPasswordModelImpl model;
        final String phone;

        LoginCallback(ResetPasswordModelImpl model, String phone) {
            this.model = model;
            this.phone = phone;
        }

        @Override
        public void onResponse(Call<LoginResponseBean> call, Response<LoginResponseBean> response) {
            if (model.presenter != null) {
                if (null != response && null != response.body()) {
                    // The prefs are written before onLoginSuccess, so the presenter can already
                    // read them inside that callback.
                    if (response.body().getCode()==0) {
                        SharedPrefsHelper.putString2(App.getAppContext(), "phone_number",
                                phone);
                        String passportId = response.body().getData().getPassportId();
                        SharedPrefsHelper.putString2(App.getAppContext(), "passport_id",
                                passportId);
                        Log.d("ResetPasswordModelImpl","passport_id:" + passportId);
                        // OkHttp Headers.get returns only the last set-cookie value when several
                        // are sent, and null when there is none; that null is stored as is.
                        String cookie = response.headers().get("set-cookie");
                        SharedPrefsHelper.putString2(App.getAppContext(), "cookie",
                                cookie);
                        Log.d("ResetPasswordModelImpl","cookie saved");
                        String userSource = response.body().getData().getUserSource();
                        SharedPrefsHelper.putString2(App.getAppContext(), "userSource",
                                userSource);
                        Log.d("ResetPasswordModelImpl","userSource:" + userSource);
                        model.presenter.onLoginSuccess(response.body().getMsg());
                    } else if (response.body().getCode()==1005){
                        model.presenter.onLoginFailed(
                                App.getAppContext().getResources().getString(R.string.password_illegal));
                    } else {
                        model.presenter.onLoginFailed(response.body().getMsg());
                    }
                } else {
                    // Retrofit leaves body null for a non-2xx status, so such replies end up here
                    // with illegal_callback_value.
                    model.presenter.onLoginFailed(
                            App.getAppContext().getResources().getString(R.string.illegal_callback_value));
                }
            }
        }

        @Override
        public void onFailure(Call<LoginResponseBean> call, Throwable throwable) {
            if (model.presenter != null) {
                // This also runs for a cancelled call, but after release() the presenter check
                // above stops it.
                model.presenter.onLoginFailed(
                        App.getAppContext().getResources().getString(R.string.network_exception));
            }
        }
    }
