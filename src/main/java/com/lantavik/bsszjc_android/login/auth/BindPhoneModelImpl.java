/*
 * Issues the phone-binding and account requests of the login flow over Retrofit and routes each
 * reply to its own callback class, which reports back through the LoginPresenter held in view. The
 * first request builds the LoginService proxy lazily, and it is rebuilt after release. Each
 * request method overwrites call with its new Call, so release can cancel the latest one.
 * Callbacks read view directly, so release nulling it is what stops stale replies from reaching
 * the presenter.
 */
package com.lantavik.bsszjc_android.login.auth;

import android.annotation.SuppressLint;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.login.presenter.LoginPresenter;
import com.lantavik.bsszjc_android.util.SignUtils;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressLint("LongLogTag")
public class BindPhoneModelImpl implements ResetPasswordView {

    private static final String TAG = "BindPhoneFragmentModelImpl";

    /**
     * Package-private so the callback classes can read it; it is null after release.
     */
    LoginPresenter view;
    private LoginService api;
    /**
     * Holds only the most recently enqueued request; earlier ones are not tracked.
     */
    private Call call;

    @Inject
    public BindPhoneModelImpl(LoginPresenter view) {
        this.view = view;
    }

    @Override
    public void release() {
        // Nulled before cancelling, so the onFailure that Retrofit delivers for a cancelled call
        // finds no presenter to report to.
        view = null;
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        // Dropping the proxy makes the next request build a fresh client through createApi.
        api = null;
    }

    private void createApi() {
        // The Stetho network interceptor lets requests be inspected from Chrome developer tools.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor())
                .build();

        // Gson decodes the JSON bodies into the response bean types declared by LoginService.
        api = new Retrofit.Builder()
                .baseUrl(Constants.serverBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
                .create(LoginService.class);
    }

    @Override
    public void sendVcode(String phone, String codeType, String businessType) {
        Log.d(TAG,"sendVcode(" + phone + ", " + codeType + ", " + businessType + ")");

        if (api == null)
            createApi();

        // The timestamp is read once so that the signed value and the decimal string sent beside
        // it match.
        long timestamp = System.currentTimeMillis();
        String sign = SignUtils.createSignString(phone, codeType, businessType, timestamp);
        call = api.sendVerificationCode(phone, codeType, businessType, String.valueOf(timestamp), sign);
        call.enqueue(new BindPhoneSendCallback(this, phone, codeType, businessType));
    }

    /**
     * Same request as sendVcode, signed with the caller's timestamp. The response goes to
     * BindPhoneResendCallback.
     */
    @Override
    public void sendVcodeWithTimestamp(String phone, String codeType, String businessType, long timestamp) {
        Log.d(TAG,"sendVcode(" + phone + ", " + codeType + ", " + businessType + ")");

        if (api == null)
            createApi();

        String sign = SignUtils.createSignString(phone, codeType, businessType, timestamp);
        call = api.sendVerificationCode(phone, codeType, businessType, String.valueOf(timestamp), sign);
        call.enqueue(new BindPhoneResendCallback(this, phone, codeType, businessType));
    }

    @Override
    public void bindPhone(String passportId, String phone, String vcode, String cookie) {
        Log.d(TAG,"bindPhone(" + passportId + ", " + phone + ", " + vcode + ")");

        if (api == null)
            createApi();

        // cookie is handed to BindPhoneCallback, which stores it under "cookie" when the
        // response code is 0.
        call = api.updatePassportPhone(passportId, phone, vcode);
        call.enqueue(new BindPhoneCallback(this, cookie));
    }

    @Override
    public void registerOrLogin(String phone, String vcode) {
        Log.d(TAG,"clickActiveFinish(" + phone + ", " + vcode + ")");

        if (api == null)
            createApi();

        // The reply goes to ActiveFinishCallback, which saves the session fields on code 0.
        call = api.registeredOrLogin(phone, vcode);
        call.enqueue(new ActiveFinishCallback(this));
    }

    @Override
    public void bindPhoneFromWechat(String code, String phone, String vcode) {
        Log.d(TAG,"bindPhoneFromWechat(" + code + ", " + phone + ", " + vcode + ")");

        if (api == null)
            createApi();

        // WechatBindCallback handles this reply the same way ActiveFinishCallback does.
        call = api.loginMicroLetter(code, phone, vcode);
        call.enqueue(new WechatBindCallback(this));
    }

    @Override
    public void convertCard(String passportId, String phone, String number) {
        Log.d(TAG,"doCovert(" + passportId + ", " + phone + ", " + number + ")");

        if (api == null)
            createApi();

        // ConvertCallback expects a NormalResponseBean and checks its code as a string.
        call = api.covertCard(passportId, phone, number);
        call.enqueue(new ConvertCallback(this));
    }
}
