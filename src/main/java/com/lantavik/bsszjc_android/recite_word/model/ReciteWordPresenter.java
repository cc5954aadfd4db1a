/*
 * Sends the recite-word requests through a Retrofit client built on first use and gives each reply
 * to a callback that reports to the WordListPresenter listener. Callbacks read the package-visible
 * listener field directly. release() clears that listener, cancels the latest call and drops the
 * client, and the next request builds a new client.
 */
package com.lantavik.bsszjc_android.recite_word.model;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.recite_word.presenter.WordListPresenter;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Presenter层，负责逻辑事务处理
 */

public class ReciteWordPresenter implements ReciteWordContract {
    /**
     * Package-visible so the callbacks in this package can check it for null and call it.
     */
    WordListPresenter listener;
    private ReciteWordApi api;
    /**
     * Holds only the latest request. Each new request overwrites it, so release() can cancel only
     * that one.
     */
    private Call call;

    public ReciteWordPresenter(WordListPresenter listener) {
        this.listener = listener;
    }

    @Override
    public void release() {
        // Cleared first so that replies arriving afterwards find no listener and are dropped.
        listener = null;
        if(call != null && !call.isCanceled()) {
            call.cancel();//关闭请求
            call = null;
        }
        api = null;
    }

    /**
     * Each build makes a new OkHttpClient with the Stetho network interceptor and a Gson
     * converter. Relative endpoint paths resolve against Constants.serverBaseUrl.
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
        // Lazily builds the client on first use or after release() has dropped it.
        if(api == null)
            createApi();

        call = api.getWordList(searchId, unitType, bookId, bookAuditStatus);
        call.enqueue(new WordListCallback(this));
    }

    @Override
    public void requestPrivateUrl(String key) {
        if(api == null)
            createApi();

        call = api.getPrivateUrl(key);
        // The key goes into the callback so the result comes back paired with the key it was
        // requested for.
        call.enqueue(new PrivateUrlCallback(this, key));
    }

    @Override
    public void requestResource(String url, String key) {
        if(api == null)
            createApi();

        call = api.fetchUrl(url);
        call.enqueue(new ResourceCallback(this, key));
    }
}
