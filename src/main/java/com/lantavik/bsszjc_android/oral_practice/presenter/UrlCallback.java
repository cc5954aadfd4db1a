/*
 * Passes the body downloaded by OralPracticeUrlPresenter.loadUrl to saveDownloadedSource. A
 * missing body or a failed call is reported through onDownloadFailed with a localized message.
 * Nothing is reported once the view has been cleared.
 */
package com.lantavik.bsszjc_android.oral_practice.presenter;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UrlCallback implements Callback<ResponseBody> {
    final OralPracticeUrlPresenter presenter;

    UrlCallback(OralPracticeUrlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (presenter.view != null) {
            // Non-2xx replies carry no body in Retrofit, so they are reported with the
            // illegal_callback_value text.
            if (response != null && response.body() != null) {
                presenter.view.saveDownloadedSource(response.body());
            } else {
                presenter.view.onDownloadFailed(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.onDownloadFailed(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }
}
