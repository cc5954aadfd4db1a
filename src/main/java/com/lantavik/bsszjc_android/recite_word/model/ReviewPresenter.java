/*
 * Sends the review-screen requests through a lazily built Retrofit client and hands replies to the
 * Review callbacks. Those callbacks report to a WordListViewContract listener. release() clears
 * the listener, cancels the latest call and drops the client, and a later request rebuilds the
 * client.
 */
package com.lantavik.bsszjc_android.recite_word.model;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.recite_word.presenter.WordListViewContract;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ReviewPresenter implements ReviewContract {
    /**
     * Package-visible so the Review callbacks can read it; it is null after release().
     */
    WordListViewContract listener;
    private ReciteWordApi api;
    /**
     * Only the latest request is kept, so earlier in-flight calls are not reachable from
     * release().
     */
    private Call call;

    public ReviewPresenter(WordListViewContract listener) {
        this.listener = listener;
    }

    @Override
    public void release() {
        // Cleared before cancelling so any reply still arriving is ignored by the callbacks.
        listener = null;
        if(call != null && !call.isCanceled()) {
            call.cancel();//关闭请求
            call = null;
        }
        api = null;
    }

    /**
     * Builds a new OkHttpClient with the Stetho interceptor and Gson conversion against
     * Constants.serverBaseUrl each time it runs.
     */
    private void createApi() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor())//使用Stetho调试工具
                .build();
        api = new Retrofit.Builder()
                .baseUrl(Constants.serverBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(ReciteWordApi.class);
    }

    @Override
    public void requestWordList(String searchId, String unitType, String bookId, String bookAuditStatus) {
        // The client is built on first use and again after release() has set it to null.
        if(api == null)
            createApi();

        call = api.getWordList(searchId, unitType, bookId, bookAuditStatus);
        call.enqueue(new ReviewWordListCallback(this));
    }

    @Override
    public void requestPrivateUrl(String key) {
        if(api == null)
            createApi();

        call = api.getPrivateUrl(key);
        // The key goes into the callback so the listener gets the URL result paired with its key.
        call.enqueue(new ReviewPrivateUrlCallback(this, key));
    }

    @Override
    public void requestResource(String url, String key) {
        if(api == null)
            createApi();

        call = api.fetchUrl(url);
        call.enqueue(new ReviewResourceCallback(this, key));
    }
}
