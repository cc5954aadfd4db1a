/*
 * Handles the reply to PasswordModelImpl.login. On code 0 it saves phone_number, passport_id and
 * userSource in SharedPrefsHelper, then reads the cookie from the set-cookie response header.
 * Phone logins and CRM users then get the cookie saved and onLoginSuccess. Every other account has
 * the passport id, cookie, user source and server message passed to presenter.checkBindPhone, and
 * the cookie is not saved here. Failure codes, missing bodies and transport errors go to
 * onLoginFailed, and no presenter method is called after release.
 */
package com.lantavik.bsszjc_android.login.auth;

import android.text.TextUtils;
import android.util.Log;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.LoginResponseBean;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PasswordLoginCallback implements Callback<LoginResponseBean> {

    final PasswordModelImpl model;

    /**
     * Holds the userId the login was sent with; it is saved as phone_number whatever the login
     * type.
     */
    final String phone;

    /**
     * Compared against "phone" to choose between saving the cookie at once and handing it to the
     * bind-phone check.
     */
    final String loginType;

    PasswordLoginCallback(PasswordModelImpl pmlm, String account, String loginType) {
        model = pmlm;
        this.phone = account;
        this.loginType = loginType;
    }

    @Override
    public void onResponse(Call<LoginResponseBean> call, Response<LoginResponseBean> response) {
        if (model.presenter != null) {
            if (response != null && response.body() != null) {
                if (response.body().getCode() == 0) {
                    // The phone number is written before the reply data is read, so it is saved on
                    // every code-0 reply.
                    SharedPrefsHelper.putString2(App.getAppContext(), "phone_number",
                            phone);
                    String passportId = response.body().getData().getPassportId();
                    Log.d("PasswordModelImpl", "passport_id:" + passportId);
                    // OkHttp's Headers.get matches the name case-insensitively and returns the
                    // last value if several are sent; with no such header the cookie is null and
                    // null is saved or passed on.
                    String cookie = response.headers().get("set-cookie");
                    Log.d("PasswordModelImpl", "cookie:" + (cookie != null ? "***" : null));
                    // The user source is read before the branch below, because the CRM test
                    // depends on it.
                    String userSource = response.body().getData().getUserSource();
                    Log.d("PasswordModelImpl", "userSource:" + userSource);

                    SharedPrefsHelper.putString2(App.getAppContext(), "passport_id",
                            passportId);
                    SharedPrefsHelper.putString2(App.getAppContext(), "userSource",
                            userSource);

                    // Phone logins and CRM users store the cookie here; other accounts pass it to
                    // checkBindPhone without storing it.
                    if (TextUtils.equals("phone", loginType) || TextUtils.equals("CRM",userSource)) {
                        SharedPrefsHelper.putString2(App.getAppContext(), "cookie",
                                cookie);
                        // Example: loginType "phone" with any userSource, or any loginType with
                        // userSource "CRM", ends here after the cookie is saved.
                        model.presenter.onLoginSuccess(response.body().getMsg());
                    } else {
                        // TextUtils.equals treats null safely, so a non-phone login with a null
                        // userSource falls through to this branch.
                        model.presenter.checkBindPhone(passportId, cookie, userSource, response.body().getMsg());
                    }
                } else {
                    // A nonzero code shows the server's own message.
                    model.presenter.onLoginFailed(response.body().getMsg());
                }
            } else {
                // A missing body reports the illegal_callback_value resource string.
                model.presenter.onLoginFailed(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<LoginResponseBean> call, Throwable t) {
        if (model.presenter != null) {
            // A transport failure, including cancellation by release, reports the
            // network_exception resource string.
            model.presenter.onLoginFailed(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }

}
