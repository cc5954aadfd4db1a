/*
 * Turns the recite screen's word list reply into listener calls on the presenter's
 * WordListPresenter. An integer code of 0 sends the data part to onWordListLoaded. Other codes
 * send the server's message to showNoWords. A missing body or a transport failure sends the string
 * for an illegal value.
 */
package com.lantavik.bsszjc_android.recite_word.model;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.WordListResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WordListCallback implements Callback<WordListResponseBean> {
    final ReciteWordPresenter presenter;

    WordListCallback(ReciteWordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<WordListResponseBean> call, Response<WordListResponseBean> response) {
        // Once release() has cleared the listener, the reply is dropped.
        if(presenter.listener != null) {
            if(response != null && response.body() != null) {
                // The code is compared as an int, so 0 is success and any other value shows the
                // server message.
                if(response.body().getCode() == 0) {
                    // Only the data part goes on, and it is not checked for null.
                    WordListResponseBean.DataBean bean = response.body().getData();
                    presenter.listener.onWordListLoaded(bean);
                }
                else
                    presenter.listener.showNoWords(response.body().getMsg());
            }
            else
                presenter.listener.showNoWords(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
        }
    }

    @Override
    public void onFailure(Call<WordListResponseBean> call, Throwable t) {
        // A failure reuses the illegal-value string rather than the network exception string.
        if(presenter.listener != null)
            presenter.listener.showNoWords(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
    }
}
