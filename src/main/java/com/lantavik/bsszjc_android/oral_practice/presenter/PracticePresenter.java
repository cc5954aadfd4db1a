/*
 * Presenter for a ResultViewContract that holds a view, a lazily built Retrofit API and the
 * current call, and offers only release. release clears the view, cancels the call if one is
 * pending and not already cancelled, and drops the API.
 */
package com.lantavik.bsszjc_android.oral_practice.presenter;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.oral_practice.di.ResultViewContract;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PracticePresenter implements OralPracticeContract {
    private ResultViewContract view;
    private OralPracticeApi api;
    private Call call;

    @Inject
    public PracticePresenter(ResultViewContract view) {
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

    /**
     * Builds the API with the same OkHttp client, Stetho interceptor, Gson converter and base URL
     * as the other presenters in this package.
     */
    private void createApi() {
        OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(new StethoInterceptor()).build();
        api = new Retrofit.Builder()
                .baseUrl(Constants.serverBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(OralPracticeApi.class);
    }
}
