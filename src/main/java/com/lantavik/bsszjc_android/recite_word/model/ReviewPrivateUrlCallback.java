/*
 * Routes the review screen's private URL reply to the ReviewPresenter's listener. A string code of
 * "0" passes the body and key to onDownloadResult. Any other code shows the server's message, and
 * a missing body or a transport failure shows a fixed string resource.
 */
package com.lantavik.bsszjc_android.recite_word.model;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReviewPrivateUrlCallback implements Callback<NormalResponseBean> {
    final ReviewPresenter presenter;
    /**
     * The key the URL was requested for, returned to the listener because the reply does not carry
     * it.
     */
    final String key;

    ReviewPrivateUrlCallback(ReviewPresenter presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }

    @Override
    public void onResponse(Call<NormalResponseBean> call, Response<NormalResponseBean> response) {
        // Checked at reply time; after release() the reply is dropped.
        if(presenter.listener != null) {
            if(response != null && response.body() != null) {
                // A null or non-"0" code takes the error branch, because the constant is on the
                // left of equals.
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
        // Covers network errors and bodies that failed conversion.
        if(presenter.listener != null)
            presenter.listener.showErrorToast(App.getAppContext().getResources().getString(R.string.network_exception));
    }
}
