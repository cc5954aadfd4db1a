/*
 * Issues the splash network requests and routes replies back to the presenter through the callback
 * classes, which read its package-private presenter field. The Retrofit api is built lazily on the
 * first request and then reused. Each request overwrites the single call field, so only the latest
 * call can be cancelled. release() clears the presenter, cancels that call if it is still live and
 * drops the api, so a later request would rebuild it.
 */
package com.lantavik.bsszjc_android.splash.a;

import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.splash.b.SplashPresenter;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Model实现，启动页
 * 网络请求部分：获取logToken和机器码白名单
 */
public class SplashModelImpl implements SplashModel {

    private static final String TAG = "SplashModelImpl";
    /**
     * Package-private so the callbacks can check and call it; null after release().
     */
    SplashPresenter presenter;
    private Call call;
    private SplashApi api;

    @Inject
    public SplashModelImpl(SplashPresenter presenter) {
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

    /**
     * 初始化Retrofit
     */
    private void initRetrofit() {
        // The network interceptor lets Stetho expose each request and response for inspection.
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(Constants.serverBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = retrofit.create(SplashApi.class);
    }

    @Override
    public void requestLogToken(String platform, String product) {
        Log.d(TAG, "getLogToken(" + platform + ", " + product + ")");
        if (api == null) initRetrofit();
        call = api.getLogToken(platform, product);
        call.enqueue(new LoginCallback(this));
    }

    @Override
    public void requestDeviceId() {
        Log.d(TAG, "getDeviceId()");
        if (api == null) initRetrofit();
        call = api.searchMachineCode();
        call.enqueue(new DeviceIdCallback(this));
    }
}
