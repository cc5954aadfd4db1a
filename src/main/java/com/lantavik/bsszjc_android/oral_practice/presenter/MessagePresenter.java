/*
 * Issues the private-URL lookup and the raw URL download for a SentenceView, each in a normal and
 * a retry form that differ only in the callback used. All four methods share one lazily built
 * Retrofit API and one call field. A new request therefore replaces the tracked one, and release
 * cancels only the latest. Release also clears the view, which every callback checks before
 * reporting, and drops the API so later loads rebuild it.
 */
package com.lantavik.bsszjc_android.oral_practice.presenter;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.oral_practice.di.SentenceView;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MessagePresenter implements MessageContract {
    SentenceView view;
    private OralPracticeApi api;
    private Call call;

    @Inject
    public MessagePresenter(SentenceView view) {
        this.view = view;
    }

    @Override
    public void release() {
        view = null;
        // The view is cleared before the cancel, so the onFailure that the cancel triggers shows
        // no error.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        api = null;
    }

    @Override
    public void loadPrivateUrl(String s) {
        if (api == null)
            createApi();
        // The reply goes to MessageCallback, which calls onPrivateUrlLoaded on code "0".
        call = api.getPrivateUrl(s);
        call.enqueue(new MessageCallback(this));
    }
    private void createApi() {
        OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(new StethoInterceptor()).build();
        api = new Retrofit.Builder()
                .baseUrl(Constants.serverBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(OralPracticeApi.class);
    }

    @Override
    public void loadUrl(String url){
        if (api == null)
            createApi();
        // @Url makes this a GET to the given address, and MessageBodyCallback receives the body
        // unparsed.
        call = api.getUrl(url);
        call.enqueue(new MessageBodyCallback(this));
    }

    /**
     * Same request as loadPrivateUrl, but on success the retry callback calls onPrivateUrlRetried
     * instead of onPrivateUrlLoaded.
     */
    @Override
    public void retryPrivateUrl(String s) {
        if (api == null)
            createApi();
        call = api.getPrivateUrl(s);
        call.enqueue(new MessageRetryCallback(this));
    }

    /**
     * Same request as loadUrl, but the body goes to saveResponseBody instead of
     * saveDownloadedSource.
     */
    @Override
    public void retryUrl(String url){
        if (api == null)
            createApi();
        call = api.getUrl(url);
        call.enqueue(new MessageRetryBodyCallback(this));
    }
}
