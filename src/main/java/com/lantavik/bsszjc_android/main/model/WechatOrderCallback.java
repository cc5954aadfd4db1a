/*
 * Handles the reply to a WeChat order request. Code 0 sends the goods id and the returned data to
 * onWechatPayData, and any other code, an empty body or a network failure goes to showPayError. A
 * released model, whose presenter is null, receives nothing.
 */
package com.lantavik.bsszjc_android.main.model;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.WechatPayResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WechatOrderCallback implements Callback<WechatPayResponseBean> {
    final MainFragmentModelImpl model;
    /**
     * The goods id given to createWechatOrder, passed back with the pay data.
     */
    final String key;

    WechatOrderCallback(MainFragmentModelImpl model, String key) {
        this.model = model;
        this.key = key;
    }

    @Override
    public void onResponse(Call<WechatPayResponseBean> call, Response<WechatPayResponseBean> response) {
        if (model.presenter != null) {
            if (response != null && response.body() != null) {
                // Unlike the NormalResponseBean callbacks, this code is compared numerically with
                // 0 rather than as the string "0".
                if (response.body().getCode() == 0) {
                    model.presenter.onWechatPayData(key, response.body().getData());
                } else {
                    model.presenter.showPayError(response.body().getMsg());
                }
            } else {
                model.presenter.showPayError(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<WechatPayResponseBean> call, Throwable t) {
        if (model.presenter != null) {
            model.presenter.showPayError(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }
}
