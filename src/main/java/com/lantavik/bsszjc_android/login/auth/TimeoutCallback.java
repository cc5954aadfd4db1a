/*
 * Handles the isTimeout reply started by TimeoutModelImpl.checkTimeout. A code equal to the string
 * "0" reports the server message through onSuccessLogin2, and any other code reports the
 * login_without_password resource through onFailedLogin2. A missing body and a transport failure
 * also go to onFailedLogin2, with their own resource strings. All of this is skipped once the
 * presenter is null.
 */
package com.lantavik.bsszjc_android.login.auth;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TimeoutCallback implements Callback<NormalResponseBean> {

    final TimeoutModelImpl model;

    TimeoutCallback(TimeoutModelImpl mnlm) {
        model = mnlm;
    }

    @Override
    public void onResponse(Call<NormalResponseBean> call, Response<NormalResponseBean> response) {
        if (model.presenter != null) {
            if (response != null && response.body() != null) {
                // The code is compared as text, so a null code takes the failure branch because
                // "0".equals(null) is false.
                if ("0".equals(response.body().getCode())) {
                    model.presenter.onSuccessLogin2(response.body().getMsg());
                } else {
                    // The server's message is not shown here; the same local string is used for
                    // every nonzero code.
                    model.presenter.onFailedLogin2(App.getAppContext().getResources().getString(R.string.login_without_password));
                }
            } else {
                model.presenter.onFailedLogin2(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<NormalResponseBean> call, Throwable t) {
        if (model.presenter != null) {
            // A cancelled call from release also lands here, but the presenter is already null by
            // then.
            model.presenter.onFailedLogin2(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }

}
