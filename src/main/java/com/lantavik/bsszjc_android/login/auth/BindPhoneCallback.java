/*
 * Handles the reply to BindPhoneModelImpl.bindPhone. On result code 0 it saves the cookie string
 * passed in at construction, not one from the response headers, and then reports success to the
 * model's LoginPresenter. Non-zero codes, empty bodies and transport errors all go to
 * onBindPhoneFailed.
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

class BindPhoneCallback implements Callback<LoginResponseBean> {

    /**
     * The caller of bindPhone supplies this value, and it is written only on success.
     */
    final String cookie;
    final BindPhoneModelImpl model;

    BindPhoneCallback(BindPhoneModelImpl model, String cookie) {
        this.model = model;
        this.cookie = cookie;
    }

    @Override
    public void onResponse(Call<LoginResponseBean> call, Response<LoginResponseBean> response) {
        if (model.view != null) {
            if (response != null && response.body() != null) {
                if (response.body().getCode() == 0) {
                    SharedPrefsHelper.putString2(App.getAppContext(), "cookie", cookie);
                    Log.d("BindPhoneFragmentModelImpl", "cookie saved");
                    model.view.onBindPhoneSuccess(response.body().getMsg());
                } else {
                    model.view.onBindPhoneFailed(response.body().getMsg());
                }
            } else {
                model.view.onBindPhoneFailed(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<LoginResponseBean> call, Throwable t) {
        // Every transport error maps to the same network-exception string.
        if (model.view != null)
            model.view.onBindPhoneFailed(App.getAppContext().getResources().getString(R.string.network_exception));
    }
}
