package com.lantavik.bsszjc_android.main.model;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the downloaded body to saveDownloadedPdf. A null body or failed request shows a download error.
 */
class UrlQueryBodyCallback implements Callback<ResponseBody> {
    final UrlQueryModelImpl model;

    UrlQueryBodyCallback(UrlQueryModelImpl model) {
        this.model = model;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (model.view != null) {
            if (response != null && response.body() != null) {
                // The body is not closed here, so saveDownloadedPdf must read and close it.
                model.view.saveDownloadedPdf(response.body());
            } else {
                model.view.showDownloadError(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (model.view != null) {
            model.view.showDownloadError(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }
}
