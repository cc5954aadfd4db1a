/*
 * Maps the reply to a save request onto onSaveSuccess or onSaveFailed, the same way as the other
 * model callbacks. It also carries the string given at construction and passes it back unchanged
 * on success, so the presenter learns which value was saved.
 */
package com.lantavik.bsszjc_android.english_homework.model;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SaveCallback implements Callback<NormalResponseBean> {

    final UploadRecordModelImpl model;
    /**
     * Echoed to the presenter only on success; the failure paths pass a message string instead.
     */
    final String value;

    SaveCallback(UploadRecordModelImpl uploadRecordModel, String value) {
        this.model = uploadRecordModel;
        this.value = value;
    }

    @Override
    public void onResponse(Call<NormalResponseBean> call, Response<NormalResponseBean> response) {
        if (model.presenter != null) {
            if (response != null && response.body() != null)
                if ("0".equals(response.body().getCode()))
                    model.presenter.onSaveSuccess(value);
                else model.presenter.onSaveFailed(response.body().getMsg());
            else
                model.presenter.onSaveFailed(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
        }
    }

    @Override
    public void onFailure(Call<NormalResponseBean> call, Throwable t) {
        // A transport error with no reply at all is reported with the generic network-exception
        // text; the Throwable itself is not passed on.
        if (model.presenter != null) {
            model.presenter.onSaveFailed(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }
}
