/*
 * Reports the retried private-URL lookup to the view of MessagePresenter. Code "0" calls
 * onPrivateUrlRetried, and other codes show the server message. A missing body or a failed call
 * shows a localized error through showError.
 */
package com.lantavik.bsszjc_android.oral_practice.presenter;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retry counterpart of MessageCallback. The only difference is that success goes to
 * onPrivateUrlRetried.
 */
class MessageRetryCallback implements Callback<NormalResponseBean> {
    final MessagePresenter presenter;

    MessageRetryCallback(MessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<NormalResponseBean> call, Response<NormalResponseBean> response) {
        // Skips all reporting once release has cleared the view.
        if (presenter.view != null) {
            if (response != null && response.body() != null) {
                // Example: a body with code "1" goes to showError with its msg, and a null code
                // fails the string check the same way.
                if ("0".equals(response.body().getCode()))
                    presenter.view.onPrivateUrlRetried(response.body());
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
