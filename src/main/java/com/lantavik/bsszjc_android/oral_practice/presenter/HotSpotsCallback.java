/*
 * Routes the result of the hot-spots request to the presenter's view. A body with code 0 goes to
 * showPracticeData, and any other code shows the server's message. A missing body or a failed call
 * shows a localized error. Nothing is reported once the presenter has been released, because
 * release clears its view.
 */
package com.lantavik.bsszjc_android.oral_practice.presenter;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.OralPracticeResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HotSpotsCallback implements Callback<OralPracticeResponseBean> {
    final HotSpotsPresenter presenter;

    HotSpotsCallback(HotSpotsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<OralPracticeResponseBean> call, Response<OralPracticeResponseBean> response) {
        if (presenter.view != null) {
            // Retrofit gives a null body for non-2xx replies, so an HTTP error such as a 404 ends
            // up in the illegal_callback_value branch.
            if (response != null && response.body() != null) {
                // The code is compared with the number 0 here, unlike the string "0" check in
                // MessageCallback.
                if (response.body().getCode() == 0)
                    presenter.view.showPracticeData(response.body());
                else
                    presenter.view.showError(response.body().getMsg());
            } else {
                presenter.view.showError(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<OralPracticeResponseBean> call, Throwable t) {
        if (presenter.view != null)
            presenter.view.showError(App.getAppContext().getResources().getString(R.string.network_exception));
    }
}
