/*
 * Delivers the review screen's raw download to the listener's saveAudioFile together with the
 * requesting key. A missing body or a failed request instead shows a fixed message.
 */
package com.lantavik.bsszjc_android.recite_word.model;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReviewResourceCallback implements Callback<ResponseBody> {
    final ReviewPresenter presenter;
    final String key;

    ReviewResourceCallback(ReviewPresenter presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The listener is read when the reply arrives, so nothing happens once release() has
        // cleared it.
        if(presenter.listener != null) {
            // Non-2xx responses give a null body in Retrofit, so they reach the message branch.
            if(response != null && response.body() != null)
                presenter.listener.saveAudioFile(response.body(), key);
            else
                presenter.listener.showMessage(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Transport failures use the network exception string rather than the one for an illegal
        // value.
        if(presenter.listener != null)
            presenter.listener.showMessage(App.getAppContext().getResources().getString(R.string.network_exception));
    }
}
