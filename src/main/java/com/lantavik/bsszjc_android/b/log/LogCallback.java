package com.lantavik.bsszjc_android.b.log;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes Retrofit results to the model's presenter. Every branch checks presenter because
 * release() may clear it before the result arrives.
 */
class LogCallback implements Callback<ResponseBody> {

    final LogModelImpl model;

    LogCallback(LogModelImpl model) {
        this.model = model;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        if (model.presenter != null) {
            // Retrofit gives a null body for non-2xx responses, so HTTP errors also take the error
            // branch.
            if (response != null && response.body() != null) {
                model.presenter.onSuccess();
            } else {
                model.presenter.showError(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        // Also reached when release() cancels the call; presenter is already null then.
        if (model.presenter != null) {
            model.presenter.showError(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }
}
