/*
 * Handles the reply to ReciteWordPresenter's private URL request and hands it to the presenter's
 * current listener. Success passes the body with the key. A server error shows the server's
 * message, and a missing body or a network failure shows a fixed string resource.
 */
package com.lantavik.bsszjc_android.recite_word.model;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PrivateUrlCallback implements Callback<NormalResponseBean> {
    final ReciteWordPresenter presenter;
    /**
     * The key is the value the URL was requested for. It is kept here because the reply alone does
     * not carry it.
     */
    final String key;

    PrivateUrlCallback(ReciteWordPresenter presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }

    @Override
    public void onResponse(Call<NormalResponseBean> call, Response<NormalResponseBean> response) {
        // The listener is read when the reply arrives, so once release() has cleared it the reply
        // is ignored.
        if(presenter.listener != null) {
            if(response != null && response.body() != null) {
                // The code is compared as a string: "0" is success, and any other value, including
                // null, goes to the error branch.
                if("0".equals(response.body().getCode()))
                    presenter.listener.onDownloadResult(response.body(), key);
                else
                    presenter.listener.showErrorToast(response.body().getMsg());
            }
            else
                presenter.listener.showErrorToast(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
        }
    }

    @Override
    public void onFailure(Call<NormalResponseBean> call, Throwable t) {
        // Covers transport errors and bodies that could not be converted.
        if(presenter.listener != null)
            presenter.listener.showErrorToast(App.getAppContext().getResources().getString(R.string.network_exception));
    }
}
