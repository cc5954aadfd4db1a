/*
 * Posts a JSON log string to the log server asynchronously, and LogCallback reads presenter from
 * this object to report the result. release() clears presenter, cancels the pending call and drops
 * api, so a later sendLog builds a fresh client.
 */
package com.lantavik.bsszjc_android.b.log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lantavik.bsszjc_android.b.logpresenter.LogView;
import com.lantavik.bsszjc_android.config.Constants;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends log JSON through Retrofit and reports the result to presenter via LogCallback. The
 * service is built lazily on the first send.
 */
public class LogModelImpl implements LogModel {

    private static final String TAG = "LogModelImpl";

    /**
     * Package-private so LogCallback can read it; it is null after release().
     */
    LogView presenter;

    private LogApi api;

    /**
     * Holds only the most recent request, because each sendLog overwrites it, so release() can
     * cancel only that one.
     */
    private Call call;

    public LogModelImpl(LogView presenter) {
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

    private void buildService() {

        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor())
                .build();

        this.api = new Retrofit.Builder()
                .baseUrl(Constants.logServerUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(LogApi.class);
    }

    @Override
    public void sendLog(String logs) {
        if (api == null) {
            buildService();
        }

        // A null logs throws NullPointerException here, before any request is made.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), logs.toString());

        call = api.postLog(requestBody);
        call.enqueue(new LogCallback(this));
    }
}
