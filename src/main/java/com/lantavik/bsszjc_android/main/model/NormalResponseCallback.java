/*
 * Turns a Retrofit reply carrying a NormalResponseBean into a call on the owner's view: a
 * successful reply's data goes to playVideo, and every other outcome becomes a showError message.
 * owner.view is read on each callback, so clearing that field silences all later output.
 */
package com.lantavik.bsszjc_android.main.model;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NormalResponseCallback implements Callback<NormalResponseBean> {

    final UrlDownloadModelImpl owner;

    NormalResponseCallback(UrlDownloadModelImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<NormalResponseBean> call, Response<NormalResponseBean> response) {
        // Returns silently once the owner's view is gone, so a reply that arrives after teardown
        // reaches nothing.
        if (owner.view == null) return;
        if (response == null || response.body() == null) {
            owner.view.showError(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            return;
        }
        // Only code "0" counts as success, and its data goes to playVideo. Any other code,
        // including null, shows the server's msg instead.
        if ("0".equals(response.body().getCode())) {
            owner.view.playVideo(response.body().getData());
        } else
            owner.view.showError(response.body().getMsg());
    }

    @Override
    public void onFailure(Call<NormalResponseBean> call, Throwable t) {
        if (owner.view == null) return;
        owner.view.showError(App.getAppContext().getResources().getString(R.string.network_exception));
    }
}
