/*
 * Reports the private-URL lookup of OralPracticeUrlPresenter. Code "0" goes to onPrivateUrlLoaded.
 * Every failure, whether a server message, a missing body or a failed call, goes to onSourceFailed
 * rather than showError.
 */
package com.lantavik.bsszjc_android.oral_practice.presenter;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PrivateUrlCallback implements Callback<NormalResponseBean> {
    final OralPracticeUrlPresenter presenter;

    PrivateUrlCallback(OralPracticeUrlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<NormalResponseBean> call, Response<NormalResponseBean> response) {
        if (presenter.view != null) {
            if (response != null && response.body() != null) {
                // This is a string comparison, so a code of "1" and a null code both take the
                // onSourceFailed path with the server's msg.
                if ("0".equals(response.body().getCode()))
                    presenter.view.onPrivateUrlLoaded(response.body());
                else
                    presenter.view.onSourceFailed(response.body().getMsg());
            } else {
                presenter.view.onSourceFailed(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<NormalResponseBean> call, Throwable t) {
        // Also reached after release cancels the call, but by then the view is null and nothing is
        // reported.
        if (presenter.view != null)
            presenter.view.onSourceFailed(App.getAppContext().getResources().getString(R.string.network_exception));
    }
}
