/*
 * Turns the reply to an order-status sync into presenter calls. Code "0" passes the data to
 * onPayStatus, while any other code, an empty body or a network failure reaches showPayNotice with
 * either the server message or a localized string. A released model drops the reply.
 */
package com.lantavik.bsszjc_android.main.model;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SyncOrderCallback implements Callback<NormalResponseBean> {
    final MainFragmentModelImpl model;

    SyncOrderCallback(MainFragmentModelImpl model) {
        this.model = model;
    }

    @Override
    public void onResponse(Call<NormalResponseBean> call, Response<NormalResponseBean> response) {
        if (model.presenter != null) {
            if (response != null && response.body() != null) {
                // A null code compares unequal to "0" and so shows the server message; for
                // example, code "1" with message M calls showPayNotice(M).
                if ("0".equals(response.body().getCode())) {
                    model.presenter.onPayStatus(response.body().getData());
                } else {
                    model.presenter.showPayNotice(response.body().getMsg());
                }
            } else {
                model.presenter.showPayNotice(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<NormalResponseBean> call, Throwable t) {
        if (model.presenter != null) {
            model.presenter.showPayNotice(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }
}
