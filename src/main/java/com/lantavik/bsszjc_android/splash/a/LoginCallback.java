/*
 * Handles the logToken reply: on code 0 with data it stores the token under the "log_token" key
 * and then reports it to onLogTokenSuccess; every other outcome goes to onLogTokenFailure with the
 * server message, an illegal-callback string or a network-exception string. It reads the model's
 * presenter on each call and does nothing once release() has cleared it.
 */
package com.lantavik.bsszjc_android.splash.a;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.SplashResponseBean;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * logToken请求回调
 */
class LoginCallback implements Callback<SplashResponseBean> {
    final SplashModelImpl model;

    LoginCallback(SplashModelImpl model) {
        this.model = model;
    }

    @Override
    public void onResponse(Call<SplashResponseBean> call, Response<SplashResponseBean> response) {
        if (model.presenter != null) {
            if (response == null || response.body() == null) {
                model.presenter.onLogTokenFailure(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            } else {
                SplashResponseBean responseBeanRaw = response.body();
                // A code-0 reply with null data is treated as failure, so getData() is never
                // dereferenced when null.
                if (responseBeanRaw.getCode() == 0 && responseBeanRaw.getData() != null) {
                    String logToken = responseBeanRaw.getData().getLogToken();
                    SharedPrefsHelper.putString2(App.getAppContext(), "log_token", logToken);
                    model.presenter.onLogTokenSuccess(logToken);
                } else {
                    model.presenter.onLogTokenFailure(responseBeanRaw.getMsg());
                }
            }
        }
    }

    @Override
    public void onFailure(Call<SplashResponseBean> call, Throwable t) {
        if (model.presenter != null) {
            model.presenter.onLogTokenFailure(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }
}
