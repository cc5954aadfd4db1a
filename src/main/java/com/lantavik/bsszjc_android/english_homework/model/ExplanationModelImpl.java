/*
 * Fetches the English question list for an exercise and reports it to an ExplanationPresenter
 * through ExplanationCallback. The Retrofit API is built lazily on the first request. release
 * drops the API, cancels the last request and nulls the presenter, so late callbacks are ignored.
 */
package com.lantavik.bsszjc_android.english_homework.model;

import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.english_homework.presenter.ExplanationPresenter;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ExplanationModelImpl implements ExplanationModel {

    private static final String TAG = "ExplanationModelImpl";

    /**
     * Package-private so ExplanationCallback can read it when a response arrives; it is null after
     * release.
     */
    ExplanationPresenter presenter;

    /**
     * Only the most recent request is kept, so release can cancel that one alone.
     */
    private Call call;

    private EnglishHomeworkApi api;

    @Inject
    public ExplanationModelImpl(ExplanationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void release() {
        presenter = null;
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        api = null;
    }

    private void createApi() {
        // The Stetho network interceptor exposes each request for inspection; no timeouts or other
        // settings are changed from the OkHttp defaults.
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.serverBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        api = retrofit.create(EnglishHomeworkApi.class);
    }

    @Override
    public void listEnglishQuestionInfo(String exerciseId) {
        // api is null before the first request and again after release, so a call made after
        // release rebuilds the client rather than failing.
        if (api == null) {
            createApi();
        }
        Log.d(TAG, "listEnglishQuestionInfo(" + exerciseId + ")");
        call = api.listEnglishQuestionInfo(exerciseId);
        call.enqueue(new ExplanationCallback(this));
    }
}
