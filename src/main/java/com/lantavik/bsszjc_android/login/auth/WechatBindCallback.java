/*
 * Handles the reply to BindPhoneModelImpl.bindPhoneFromWechat, with logic that matches
 * ActiveFinishCallback. Code 0 stores the passport id, Set-Cookie header and user source in shared
 * preferences and reports success to the LoginPresenter held in model.view. Everything else
 * reports a failure. Replies after release find view null and are dropped.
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

class WechatBindCallback implements Callback<LoginResponseBean> {

    /**
     * Read fresh in every callback, so release on the model takes effect even for requests already
     * in flight.
     */
    final BindPhoneModelImpl model;

    WechatBindCallback(BindPhoneModelImpl model) {
        this.model = model;
    }

    @Override
    public void onResponse(Call<LoginResponseBean> call, Response<LoginResponseBean> response) {
        if (model.view != null) {
            if (response != null && response.body() != null) {
                if (response.body().getCode() == 0) {
                    String passportId = response.body().getData().getPassportId();
                    SharedPrefsHelper.putString2(App.getAppContext(), "passport_id", passportId);
                    Log.d("BindPhoneFragmentModelImpl", "passport_id:" + passportId);

                    // Headers.get returns the last Set-Cookie value if there are several, or null
                    // if the header is missing.
                    String cookie = response.headers().get("set-cookie");
                    SharedPrefsHelper.putString2(App.getAppContext(), "cookie", cookie);
                    Log.d("BindPhoneFragmentModelImpl", "cookie saved");

                    String userSource = response.body().getData().getUserSource();
                    SharedPrefsHelper.putString2(App.getAppContext(), "userSource", userSource);
                    Log.d("BindPhoneFragmentModelImpl", "userSource:" + userSource);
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
        if (model.view != null) {
            // Transport errors whose message mentions IllegalStateException are reported with a
            // fixed verification-code message; all others get the network-exception string.
            if (t.getMessage() != null && t.getMessage().contains("IllegalStateException")) {
                model.view.onBindPhoneFailed("验证码核对错误");
            } else {
                model.view.onBindPhoneFailed(App.getAppContext().getResources().getString(R.string.network_exception));
            }
        }
    }
}
