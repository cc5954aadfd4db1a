/*
 * Checks whether an existing cookie still opens a session. checkTimeout sends the cookie as a
 * request header to isTimeout, and TimeoutCallback reports the result to LoginPresenter2. The
 * LoginService is built on first use, and only the latest call is kept. release clears the
 * presenter, cancels that call and drops the API.
 */
package com.lantavik.bsszjc_android.login.auth;

import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.login.presenter.LoginPresenter2;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 已存在cookie值进行登录验证
 */

public class TimeoutModelImpl implements TimeoutView {

    private static final String TAG = "LoginModelImpl";

    /**
     * Package-private so TimeoutCallback can read it; null after release.
     */
    LoginPresenter2 presenter;

    private LoginService api;
    private Call call;

    @Inject
    public TimeoutModelImpl(LoginPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void release() {
        // Cleared before cancelling, so the cancelled call's onFailure reports nothing.
        presenter = null;

        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }

        // Dropped so the next checkTimeout builds a new client.
        api = null;
    }

    private void createApi() {
        // Same configuration as the other models, with the builder steps chained into a single
        // expression.
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor())
                .build();
        api = new Retrofit.Builder()
                .client(client)
                .baseUrl(Constants.serverBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(LoginService.class);
    }

    @Override
    public void checkTimeout(String cookie) {
        Log.d(TAG, "getIsTimeout()");
        if (api == null) {
            createApi();
        }

        // The cookie is sent in the "cookie" request header rather than as a parameter.
        call = api.isTimeout(cookie);
        call.enqueue(new TimeoutCallback(this));
    }

}
