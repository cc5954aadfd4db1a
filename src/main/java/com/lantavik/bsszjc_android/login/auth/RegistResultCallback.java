/*
 * Handles the registUser reply for RegistModelImpl.register. Code 0 reports the server message
 * through onRegisterSuccess. Code 1005 shows the password_illegal resource string instead of the
 * server text, and other codes show the server's message. A missing body shows
 * illegal_callback_value and a transport failure shows network_exception. No presenter method is
 * called once the model has been released.
 */
package com.lantavik.bsszjc_android.login.auth;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.RegistResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every failure, local or from the server, is shown through onRegisterFailed.
 */
class RegistResultCallback implements Callback<RegistResponseBean> {

    /**
     * Read when each reply arrives, so a presenter cleared by release is seen.
     */
    final RegistModelImpl model;

    RegistResultCallback(RegistModelImpl mnlm) {
        model = mnlm;
    }

    @Override
    public void onResponse(Call<RegistResponseBean> call, Response<RegistResponseBean> response) {
        if (model.presenter != null) {
            if (response != null && response.body() != null) {
                if (response.body().getCode() == 0) {
                    // Only code 0 counts as success; the server message goes to onRegisterSuccess.
                    model.presenter.onRegisterSuccess(response.body().getMsg());
                } else if (response.body().getCode() == 1005) {
                    // The local password_illegal string replaces whatever message the server sent
                    // with this code.
                    model.presenter.onRegisterFailed(App.getAppContext().getResources().getString(R.string.password_illegal));
                } else {
                    model.presenter.onRegisterFailed(response.body().getMsg());
                }
            } else {
                // A missing body reports the illegal_callback_value resource string.
                model.presenter.onRegisterFailed(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<RegistResponseBean> call, Throwable t) {
        if (model.presenter != null) {
            // Transport failures, including cancellation by release, report network_exception.
            model.presenter.onRegisterFailed(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }

}
