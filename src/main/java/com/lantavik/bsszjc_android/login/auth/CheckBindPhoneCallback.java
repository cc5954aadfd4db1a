/*
 * Handles the reply to the bind-phone check that PasswordModelImpl.checkBindPhone starts, carrying
 * the cookie taken from an earlier login reply. The cookie is saved under "cookie" in
 * SharedPrefsHelper only when the reply has code 0 and its data says a phone is bound, and then
 * onPhoneBound is called. Every other outcome hands the cookie and a message to onPhoneNotBound.
 * No presenter method is called once model.presenter is null, which is what release() sets it to.
 */
package com.lantavik.bsszjc_android.login.auth;

import android.util.Log;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.CheckBindPhoneResponseBean;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CheckBindPhoneCallback implements Callback<CheckBindPhoneResponseBean> {

    /**
     * The model is kept so that its presenter field is read when the reply arrives, not when the
     * request is made, so a release in between is seen.
     */
    final PasswordModelImpl model;

    /**
     * The session cookie from the login reply; nothing in this class stores it except the bound
     * branch.
     */
    final String cookie;

    CheckBindPhoneCallback(PasswordModelImpl pmlm, String cookie) {
        this.model = pmlm;

        this.cookie = cookie;
    }

    @Override
    public void onResponse(Call<CheckBindPhoneResponseBean> call, Response<CheckBindPhoneResponseBean> response) {
        // A null presenter means the model was released, so the reply is dropped without any
        // callback.
        if (model.presenter != null) {
            if (response != null && response.body() != null) {
                if (response.body().getCode() == 0) {
                    if (response.body().getData().getBindBool()) {
                        // This is the only branch that saves the cookie, so an account without a
                        // bound phone leaves the stored cookie unchanged.
                        SharedPrefsHelper.putString2(App.getAppContext(), "cookie",
                                cookie);
                        // The log shows "***" when a cookie is present and "null" when it is
                        // absent, never its value.
                        Log.d("PasswordModelImpl", "cookie:" + (cookie != null ? "***" : null));
                        model.presenter.onPhoneBound();
                    } else {
                        // Unbound accounts, error codes and network failures all reach
                        // onPhoneNotBound with the cookie, so it is never lost.
                        model.presenter.onPhoneNotBound(cookie, response.body().getMsg());
                    }
                } else {
                    model.presenter.onPhoneNotBound(cookie, response.body().getMsg());
                }
            } else {
                // A reply with no parsed body reports the illegal_callback_value string resource
                // instead of a server message.
                model.presenter.onPhoneNotBound(cookie, App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<CheckBindPhoneResponseBean> call, Throwable t) {
        if (model.presenter != null) {
            // Transport failures, including a call cancelled by release, report the
            // network_exception resource string.
            model.presenter.onPhoneNotBound(cookie, App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }

}
