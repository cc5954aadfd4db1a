/*
 * Builds its own Retrofit LoginService on the first queryWechatUser call and sends the auth code.
 * The reply goes to a ThirdPartLoginCallback built with this model. release() clears presenter,
 * cancels the pending call and drops the service, so a later query builds the service again.
 */
package com.lantavik.bsszjc_android.login.auth;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.login.presenter.ThirdPartLoginPresenter;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Looks up a user by WeChat auth code. It holds presenter until release(), and only the latest
 * call is tracked and cancelled.
 */
public class ThirdPartLoginModelImpl implements ThirdPartLoginView {
    private final static String TAG = "ThirdPartLoginModelImpl";

    /**
     * Package-visible rather than private; it is null after release().
     */
    ThirdPartLoginPresenter presenter;
    private LoginService apiService;
    private Call currentCall;
    public ThirdPartLoginModelImpl(ThirdPartLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void release() {
        if (presenter != null) {
            presenter = null;
        }
        // A call that is already cancelled is left alone, and its reference is kept.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
            currentCall = null;
        }
        apiService = null;
    }

    /**
     * The same client setup as ResetPasswordModelImpl: a Stetho network interceptor and a Gson
     * converter against Constants.serverBaseUrl.
     */
    private void initApiService() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor())
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.serverBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        apiService = retrofit.create(LoginService.class);
    }

    @Override
    public void queryWechatUser(String code) {
        if (null == apiService) {
            initApiService();
        }

        // Only the auth code is sent, with no signature or timestamp.
        currentCall = apiService.queryMicroLetterUser(code);
        currentCall.enqueue(new ThirdPartLoginCallback(this));
    }
}
