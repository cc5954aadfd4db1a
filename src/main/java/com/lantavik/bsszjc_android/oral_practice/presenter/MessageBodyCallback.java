package com.lantavik.bsszjc_android.oral_practice.presenter;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes the raw body to saveDownloadedSource. Errors go to onDownloadFailed, not to showError.
 */
class MessageBodyCallback implements Callback<ResponseBody> {
    final MessagePresenter presenter;

    MessageBodyCallback(MessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (presenter.view != null) {
            if (response != null && response.body() != null) {
                presenter.view.saveDownloadedSource(response.body());
            } else {
                // onDownloadFailed receives a message string here, both for empty bodies and for
                // transport failures.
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
