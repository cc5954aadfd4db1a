/*
 * Handles the reply to BindPhoneModelImpl.convertCard, which arrives as a NormalResponseBean
 * rather than a login bean. Success and failure are reported through the same onBindPhoneSuccess
 * and onBindPhoneFailed methods the bind requests use, and nothing is stored locally.
 */
package com.lantavik.bsszjc_android.login.auth;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ConvertCallback implements Callback<NormalResponseBean> {

    final BindPhoneModelImpl model;

    ConvertCallback(BindPhoneModelImpl model) {
        this.model = model;
    }

    @Override
    public void onResponse(Call<NormalResponseBean> call, Response<NormalResponseBean> response) {
        if (model.view != null) {
            if (response != null && response.body() != null) {
                // The code is compared with the string "0" through "0".equals, so a null code
                // takes the failure branch instead of throwing.
                if ("0".equals(response.body().getCode())) {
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
    public void onFailure(Call<NormalResponseBean> call, Throwable t) {
        if (model.view != null)
            model.view.onBindPhoneFailed(App.getAppContext().getResources().getString(R.string.network_exception));
    }
}
