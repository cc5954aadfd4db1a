/*
 * Handles the reply to a verification-code request that RegistModelImpl.sendVcode signed with the
 * device clock. Code 0 reports success, 1003 shows a fixed Chinese message instead of the server
 * text, and 3006 returns the server's timestamp to presenter.sendVcodeFailed with the original
 * request arguments. Any other code shows the server message, while a missing body or a transport
 * failure shows a string resource. Each branch is skipped once the model has been released and its
 * presenter is null.
 */
package com.lantavik.bsszjc_android.login.auth;

import android.util.Log;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.LoginResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CurrentTimeRegistCallback implements Callback<LoginResponseBean> {

    final RegistModelImpl model;

    /**
     * These are the exact values the request was signed with, kept so the 3006 branch can pass
     * them back unchanged.
     */
    final String phone, codeType, businessType;

    CurrentTimeRegistCallback(RegistModelImpl rmlm, String phone, String codeType, String businessType) {
        this.model = rmlm;

        this.phone = phone;
        this.codeType = codeType;
        this.businessType = businessType;
    }

    @Override
    public void onResponse(Call<LoginResponseBean> call, Response<LoginResponseBean> response) {
        if (model.presenter != null) {
            if (response != null && response.body() != null) {
                // Code 0 passes the server message to onVcodeSent.
                if (response.body().getCode() == 0) {
                    model.presenter.onVcodeSent(response.body().getMsg());
                }  else if (response.body().getCode() == 1003) {
                    // The server's own message is ignored for this code in favour of the fixed
                    // text.
                    model.presenter.showVcodeError("此账号已注册。");
                } else if (response.body().getCode() == 3006) {
                    // 3006 carries a server timestamp, which goes to sendVcodeFailed along with
                    // the original phone, code type and business type.
                    long rtnTimestamp = response.body().getData().getTimestamp();
                    Log.d("RegistModelImpl", "rtnTimestamp:" + rtnTimestamp);
                    model.presenter.sendVcodeFailed(phone, codeType, businessType, rtnTimestamp);
                } else {
                    model.presenter.showVcodeError(response.body().getMsg());
                }
            } else {
                // A missing body shows the illegal_callback_value resource string.
                model.presenter.showVcodeError(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<LoginResponseBean> call, Throwable t) {
        if (model.presenter != null) {
            // A network failure or a cancelled call shows the network_exception resource string.
            model.presenter.showVcodeError(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }

}
