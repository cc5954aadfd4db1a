/*
 * Runs the two requests of a PdfViewerPresenter. queryUrlByKey posts a key, and UrlQueryCallback
 * passes the returned data to downloadFile; fetchUrl fetches a full URL whose body
 * UrlQueryBodyCallback hands to saveDownloadedPdf. The Retrofit service is built lazily and
 * rebuilt after release.
 */
package com.lantavik.bsszjc_android.main.model;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.main.presenter.PdfViewerPresenter;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UrlQueryModelImpl implements UrlQueryModel {
    PdfViewerPresenter view;
    private ApiService apiService;
    /**
     * Keeps only the latest Call, so release cancels at most the last query or fetch.
     */
    private Call call;

    public UrlQueryModelImpl(PdfViewerPresenter view) {
        this.view = view;
    }

    @Override
    public void release() {
        // Nulled first, so the onFailure fired by the cancel below finds no presenter and shows
        // nothing.
        view = null;
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        // The next request rebuilds the service through createApiService.
        apiService = null;
    }

    private void createApiService() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.serverBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    @Override
    public void queryUrlByKey(String key) {
        if (apiService == null) {
            createApiService();
        }
        call = apiService.getUrlByKey(key);
        call.enqueue(new UrlQueryCallback(this));
    }

    @Override
    public void fetchUrl(String url) {
        if (apiService == null) {
            createApiService();
        }
        call = apiService.getUrl(url);
        call.enqueue(new UrlQueryBodyCallback(this));
    }
}
