/*
 * Model for the registration screen: it sends verification codes, registers users and logs in
 * through a LoginService built on first use. Each request stores its Call in call and enqueues a
 * callback that reads this object's presenter when the reply arrives. Code sending has two paths.
 * sendVcode signs with the current clock and uses CurrentTimeRegistCallback, while
 * sendVcodeWithTimestamp signs with a caller's timestamp and uses TimestampRegistCallback. release
 * clears the presenter, cancels the latest call and drops the API.
 */
package com.lantavik.bsszjc_android.login.auth;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.login.presenter.RegisterPresenter;
import com.lantavik.bsszjc_android.util.SignUtils;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 注册相关请求
 */
public class RegistModelImpl implements RegistModel {

    private static final String TAG = "RegistModelImpl";

    /**
     * Package-private so the callbacks can check and use it; null after release.
     */
    RegisterPresenter presenter;

    private LoginService api;
    /**
     * The most recent request only; release cancels this one.
     */
    private Call call;

    /**
     * Dagger can build the model through this constructor, and RegistModelFactory calls it
     * directly.
     */
    @Inject
    public RegistModelImpl(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void release() {
        // Cleared before the cancel so that the resulting onFailure reports nothing.
        presenter = null;

        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }

        api = null;
    }

    /**
     * Same client setup as the other models: Stetho network interceptor, Constants.serverBaseUrl
     * and Gson conversion.
     */
    private void createApi() {
        OkHttpClient okClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor())
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.serverBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okClient)
                .build();

        api = retrofit.create(LoginService.class);
    }

    @Override
    public void sendVcode(String phone, String codeType, String businessType) {
        if (api == null) {
            createApi();
        }
        // The same millisecond value is used for the sign and, through String.valueOf, for the
        // timestamp query; for example, 1234 is signed as 1234 and sent as "1234".
        long currentTimestamp = System.currentTimeMillis();
        // The sign covers phone, code type, business type and the timestamp; every argument of the
        // request must match its sign input.
        String signString = SignUtils.createSignString(phone, codeType, businessType, currentTimestamp);
        call = api.sendVerificationCode(phone, codeType, businessType, String.valueOf(currentTimestamp),
                signString);
        call.enqueue(new CurrentTimeRegistCallback(this, phone, codeType, businessType));
    }

    /**
     * Same request as sendVcode but uses the caller's timestamp, such as one taken from
     * a 3006 response.
     */
    @Override
    public void sendVcodeWithTimestamp(String phone, String codeType, String businessType, long timestamp) {
        if (api == null) {
            createApi();
        }
        // The caller's timestamp replaces the clock in both the sign and the query, so the two
        // always agree.
        String signString = SignUtils.createSignString(phone, codeType, businessType, timestamp);
        call = api.sendVerificationCode(phone, codeType, businessType, String.valueOf(timestamp),
                signString);
        // A separate callback class handles this reply, although its branches mirror the
        // clock-signed one.
        call.enqueue(new TimestampRegistCallback(this, phone, codeType, businessType));
    }

    @Override
    public void register(String phone, String password, String confirmPassword, String vcode) {
        if (api == null) {
            createApi();
        }
        // The result goes to RegistResultCallback, which needs no request arguments.
        call = api.registUser(phone, password, confirmPassword, vcode);
        call.enqueue(new RegistResultCallback(this));
    }

    @Override
    public void login(String loginType, String phone, String password, String productId) {
        if (api == null) {
            createApi();
        }
        call = api.login(loginType, phone, password, productId);
        // RegistLoginCallback saves the session values before reporting success.
        call.enqueue(new RegistLoginCallback(this, phone));
    }

}
