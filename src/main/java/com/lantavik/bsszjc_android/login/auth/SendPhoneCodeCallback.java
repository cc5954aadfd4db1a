/*
 * Handles the reply to ResetPasswordModelImpl.updatePassword. Unlike the login callbacks, success
 * here is the string code "0" in a NormalResponseBean. On success the phone is saved under
 * phone_number before onPasswordUpdated gets the server message, and every other outcome goes to
 * onPasswordUpdateFailed. Replies after release() are dropped because presenter is null.
 */
package com.lantavik.bsszjc_android.login.auth;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SendPhoneCodeCallback implements Callback<NormalResponseBean> {

        final ResetPasswordModelImpl model;
        final String phone;

        SendPhoneCodeCallback(ResetPasswordModelImpl model, String phone) {
            this.model = model;
            this.phone = phone;
        }

        @Override
        public void onResponse(Call<NormalResponseBean> call, Response<NormalResponseBean> response) {
            if (model.presenter != null) {
                if (null != response && null != response.body()) {
                    // The "0".equals form also handles a null code, which falls into the failure
                    // branch.
                    if ("0".equals(response.body().getCode())) {
                        SharedPrefsHelper.putString2(App.getAppContext(), "phone_number",
                                phone);
                        model.presenter.onPasswordUpdated(response.body().getMsg());
                    } else {
                        model.presenter.onPasswordUpdateFailed(response.body().getMsg());
                    }
                } else {
                    // This fixed message is used when a reply has no body.
                    model.presenter.onPasswordUpdateFailed("服务器 200，但数据为 null");
                }
            }
        }

        @Override
        public void onFailure(Call<NormalResponseBean> call, Throwable throwable) {
            if (model.presenter != null) {
                model.presenter.onPasswordUpdateFailed(
                        App.getAppContext().getResources().getString(R.string.network_exception));
            }
        }
    }
