/*
 * For a PracticeView, looks up a private URL through PrivateUrlCallback and downloads a URL
 * through UrlCallback, and both callbacks read the view field. The Retrofit API is built on first
 * use and dropped on release. Only the latest call is tracked, so release cancels that one alone.
 * Clearing the view before cancelling keeps the cancel's onFailure from reporting to a released
 * view.
 */
package com.lantavik.bsszjc_android.oral_practice.presenter;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.oral_practice.di.PracticeView;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OralPracticeUrlPresenter implements OralPracticeUrlContract {
    PracticeView view;
    private OralPracticeApi api;
    private Call call;

    @Inject
    public OralPracticeUrlPresenter(PracticeView view) {
        this.view = view;
    }

    @Override
    public void release() {
        view = null;
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        api = null;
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
    public void loadPrivateUrl(String key) {
        if (api == null)
            createApi();
        // Code "0" in the reply reaches onPrivateUrlLoaded; every other outcome goes to
        // onSourceFailed.
        call = api.getPrivateUrl(key);
        call.enqueue(new PrivateUrlCallback(this));
    }

    @Override
    public void loadUrl(String url) {
        if (api == null)
            createApi();
        // Passed through @Url, so the string is used as the request address rather than joined to
        // a fixed path.
        call = api.getUrl(url);
        call.enqueue(new UrlCallback(this));
    }
}
