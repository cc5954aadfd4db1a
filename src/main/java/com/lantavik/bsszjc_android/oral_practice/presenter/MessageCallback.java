/*
 * Delivers the private-URL lookup result to the view of MessagePresenter. Code "0" goes to
 * onPrivateUrlLoaded, and any other code goes to showError with the server's message. A null body,
 * as Retrofit gives for non-2xx replies, and a failed call both show a localized error.
 */
package com.lantavik.bsszjc_android.oral_practice.presenter;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MessageCallback implements Callback<NormalResponseBean> {
    final MessagePresenter presenter;

    MessageCallback(MessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<NormalResponseBean> call, Response<NormalResponseBean> response) {
        // A released presenter has a null view, so late replies are dropped.
        if (presenter.view != null) {
            if (response != null && response.body() != null) {
                // The code is compared as the string "0", so a null code also counts as an error.
                if ("0".equals(response.body().getCode()))
                    presenter.view.onPrivateUrlLoaded(response.body());
                else
                    presenter.view.showError(response.body().getMsg());
            } else {
                presenter.view.showError(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<NormalResponseBean> call, Throwable t) {
        if (presenter.view != null)
            presenter.view.showError(App.getAppContext().getResources().getString(R.string.network_exception));
    }
}
