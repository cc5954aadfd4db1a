/*
 * Converts the machine-code search reply into a single presenter callback: onDeviceIdSuccess with
 * the data list, or onDeviceIdFailure with a message. The model's presenter field is read on each
 * callback, so once release() clears it, replies that arrive later are dropped.
 */
package com.lantavik.bsszjc_android.splash.a;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.SearchMachineCodeResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 获取机器码回调
 */
class DeviceIdCallback implements Callback<SearchMachineCodeResponseBody> {
    final SplashModelImpl model;

    DeviceIdCallback(SplashModelImpl model) {
        this.model = model;
    }

    @Override
    public void onResponse(Call<SearchMachineCodeResponseBody> call, Response<SearchMachineCodeResponseBody> response) {
        if (model.presenter != null) {
            // A null response or body is reported with the illegal-callback string rather than
            // dereferenced.
            if (response == null || response.body() == null) {
                model.presenter.onDeviceIdFailure(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            } else {
                SearchMachineCodeResponseBody body = response.body();
                // Only code 0 is success; any other code passes the server's msg through
                // unchanged.
                if (body.getCode() == 0) {
                    model.presenter.onDeviceIdSuccess(body.getData());
                } else {
                    model.presenter.onDeviceIdFailure(body.getMsg());
                }
            }
        }
    }

    @Override
    public void onFailure(Call<SearchMachineCodeResponseBody> call, Throwable t) {
        if (model.presenter != null) {
            model.presenter.onDeviceIdFailure(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }
}
