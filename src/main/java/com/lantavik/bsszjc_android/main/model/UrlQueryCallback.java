/*
 * Resolves a key lookup for UrlQueryModelImpl. Code "0" sends the returned data to the
 * PdfViewerPresenter's downloadFile, and any other code shows the server message through
 * showLoadError. Empty bodies and failed requests show localized text, and a released model gets
 * nothing.
 */
package com.lantavik.bsszjc_android.main.model;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UrlQueryCallback implements Callback<NormalResponseBean> {
    final UrlQueryModelImpl model;

    UrlQueryCallback(UrlQueryModelImpl model) {
        this.model = model;
    }

    @Override
    public void onResponse(Call<NormalResponseBean> call, Response<NormalResponseBean> response) {
        if (model.view != null) {
            // Non-2xx replies have a null body in Retrofit, so they show illegal_callback_value
            // instead of reaching onFailure.
            if (response != null && response.body() != null) {
                if ("0".equals(response.body().getCode())) {
                    model.view.downloadFile(response.body().getData());
                } else {
                    model.view.showLoadError(response.body().getMsg());
                }
            } else {
                model.view.showLoadError(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<NormalResponseBean> call, Throwable t) {
        if (model.view != null) {
            model.view.showLoadError(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }
}
