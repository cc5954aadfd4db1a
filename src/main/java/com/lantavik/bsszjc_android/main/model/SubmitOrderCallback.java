/*
 * Handles the reply to an order-creation request. A body whose code equals "0" sends the goods id
 * and the returned data to onPayResult, and any other code shows the server's message through
 * showNotice. Empty bodies and network failures show localized text; a null presenter drops
 * everything.
 */
package com.lantavik.bsszjc_android.main.model;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SubmitOrderCallback implements Callback<NormalResponseBean> {
    final MainFragmentModelImpl model;
    /**
     * The goods id passed to submitOrder, returned along with the result.
     */
    final String key;

    SubmitOrderCallback(MainFragmentModelImpl model, String key) {
        this.model = model;
        this.key = key;
    }

    @Override
    public void onResponse(Call<NormalResponseBean> call, Response<NormalResponseBean> response) {
        if (model.presenter != null) {
            if (response != null && response.body() != null) {
                // Comparing from the literal means a null code gives false and falls to showNotice
                // instead of throwing.
                if ("0".equals(response.body().getCode())) {
                    model.presenter.onPayResult(key, response.body().getData());
                } else {
                    model.presenter.showNotice(response.body().getMsg());
                }
            } else {
                model.presenter.showNotice(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<NormalResponseBean> call, Throwable t) {
        if (model.presenter != null) {
            model.presenter.showNotice(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }
}
