/*
 * Hands a downloaded ResponseBody to the owner's view for saving, and reports an empty reply or a
 * network failure through showMessage with a localized string. Each callback first checks
 * owner.view and does nothing if it is null.
 */
package com.lantavik.bsszjc_android.main.model;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseBodyCallback implements Callback<ResponseBody> {

    final UrlDownloadModelImpl owner;

    ResponseBodyCallback(UrlDownloadModelImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (owner.view == null) return;
        // A null response or body gets the illegal-value message instead of a save.
        if (response == null || response.body() == null) {
            owner.view.showMessage(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            return;
        }
        owner.view.saveVideo(response.body());
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (owner.view == null) return;
        owner.view.showMessage(App.getAppContext().getResources().getString(R.string.network_exception));
    }
}
