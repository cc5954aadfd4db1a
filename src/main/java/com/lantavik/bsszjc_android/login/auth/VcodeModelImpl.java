/*
 * Sends and verifies phone verification codes through Retrofit, handing each reply to
 * VcodeSendCallback, VcodeResendCallback or VcodeVerifyCallback, which report to the
 * VcodePresenter in presenter. The LoginService proxy is created on the first request and again
 * after release. Only the latest Call is kept, and release nulls presenter before cancelling it,
 * so late replies go unreported.
 */
package com.lantavik.bsszjc_android.login.auth;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.login.presenter.VcodePresenter;
import com.lantavik.bsszjc_android.util.SignUtils;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VcodeModelImpl implements VcodeModel {

    private static final String TAG = "VcodeModelImpl";

    /**
     * Package-private so the callbacks can check it; null marks a released model.
     */
    VcodePresenter presenter;
    private LoginService api;
    private Call call;

    @Inject
    public VcodeModelImpl(VcodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void release() {
        presenter = null;
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        // The next request after release rebuilds the client and proxy from scratch.
        api = null;
    }

    private void createApi() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor())
                .build();

        api = new Retrofit.Builder()
                .baseUrl(Constants.serverBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
                .create(LoginService.class);
    }

    @Override
    public void sendVcode(String phone, String codeType, String businessType) {
        if (api == null)
            createApi();

        // The sign covers phone, code type, business type and this timestamp, which is then sent as
        // its decimal string. Both must use the same value.
        long timestamp = System.currentTimeMillis();
        String sign = SignUtils.createSignString(phone, codeType, businessType, timestamp);
        call = api.sendVerificationCode(phone, codeType, businessType, String.valueOf(timestamp), sign);
        call.enqueue(new VcodeSendCallback(this, phone, codeType, businessType));
    }

    @Override
    public void sendVcodeWithTimestamp(String phone, String codeType, String businessType, long timestamp) {
        if (api == null)
            createApi();

        // Unlike sendVcode, this signs and sends the caller's timestamp unchanged, for example one
        // returned with a 3006 reply.
        String sign = SignUtils.createSignString(phone, codeType, businessType, timestamp);
        call = api.sendVerificationCode(phone, codeType, businessType, String.valueOf(timestamp), sign);
        call.enqueue(new VcodeResendCallback(this, phone, codeType, businessType));
    }

    @Override
    public void verifyVcode(String loginType, String phone, String vcode, String productId) {
        if (api == null)
            createApi();

        // Verification doubles as login: VcodeVerifyCallback stores the session on code 0 and
        // needs the phone to save it too.
        call = api.login(loginType, phone, vcode, productId);
        call.enqueue(new VcodeVerifyCallback(this, phone));
    }
}
