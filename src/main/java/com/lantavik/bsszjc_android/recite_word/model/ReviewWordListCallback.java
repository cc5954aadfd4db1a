/*
 * Turns the review screen's word list reply into listener calls. An integer code of 0 passes the
 * data part to onWordListLoaded. Any other code passes the server's message to showNoWords. A
 * missing body, or a transport failure, shows the string for an illegal value instead.
 */
package com.lantavik.bsszjc_android.recite_word.model;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.WordListResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReviewWordListCallback implements Callback<WordListResponseBean> {
    final ReviewPresenter presenter;

    ReviewWordListCallback(ReviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<WordListResponseBean> call, Response<WordListResponseBean> response) {
        // A cleared listener after release() means the reply is ignored.
        if(presenter.listener != null) {
            if(response != null && response.body() != null) {
                // The code is compared as an int here, unlike the string code of the private URL
                // reply.
                if(response.body().getCode() == 0) {
                    // Only the data part goes to the listener, and it is passed on unchecked for
                    // null.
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
        // This uses the same illegal-value string as the missing-body case, not the network
        // exception string.
        if(presenter.listener != null)
            presenter.listener.showNoWords(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
    }
}
