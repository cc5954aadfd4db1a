/*
 * Sends the verification-code, password-update and login requests through a Retrofit LoginService
 * and gives each reply to a matching callback that reports to presenter. The service is built
 * lazily on first use and built again after release(). currentCall holds only the latest request,
 * so each new request replaces the reference. release() clears presenter, which every callback
 * checks before reporting, so replies arriving later are dropped.
 */
package com.lantavik.bsszjc_android.login.auth;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.login.presenter.ResetPasswordPresenter;
import com.lantavik.bsszjc_android.util.SignUtils;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ResetPasswordModelImpl implements RegistDialogView {

    private final static String TAG = "ResetPasswordModelImpl";

    /**
     * Package-visible so the callbacks in this package can read it; it is null after release().
     */
    ResetPasswordPresenter presenter;
    private LoginService apiService;
    private Call currentCall;

    @Inject
    public ResetPasswordModelImpl(ResetPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void release() {
        if (presenter != null) {
            presenter = null;
        }
        // presenter is cleared first, so when the cancelled Retrofit call reaches its callback's
        // onFailure, the callback finds no presenter and reports nothing.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
            currentCall = null;
        }
        apiService = null;
    }

    private void initApiService() {
        // The Stetho network interceptor lets requests be inspected from developer tools, and Gson
        // turns the JSON replies into the response beans.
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
    public void sendVcode(String phone, String codeType, String businessType) {
        if (null == apiService) {
            initApiService();
        }
        // The signature and the timestamp sent as a string come from the same value, so the two
        // stay consistent.
        long timestamp = System.currentTimeMillis();
        String token = SignUtils.createSignString(phone, codeType, businessType, timestamp);
        currentCall = apiService.sendVerificationCode(phone, codeType, businessType, String.valueOf(timestamp), token);
        currentCall.enqueue(new ResetPasswordCallback(this, phone, codeType, businessType));
    }

    @Override
    public void sendVcodeWithTimestamp(String phone, String codeType, String businessType, long timestamp) {
        if (null == apiService) {
            initApiService();
        }
        // Reuses the caller's timestamp, such as one a 3006 reply returned, instead of the current
        // time.
        String token = SignUtils.createSignString(phone, codeType, businessType, timestamp);
        currentCall = apiService.sendVerificationCode(phone, codeType, businessType, String.valueOf(timestamp), token);
        currentCall.enqueue(new ResetPasswordRetryCallback(this, phone, codeType, businessType));
    }

    @Override
    public void updatePassword(String phone, String newPassword, String confirmPassword, String vcode) {
        if (null == apiService) {
            initApiService();
        }

        // Replies go to SendPhoneCodeCallback, which stores the phone on success.
        currentCall = apiService.updatePassword(phone, newPassword, confirmPassword, vcode);
        currentCall.enqueue(new SendPhoneCodeCallback(this, phone));
    }

    @Override
    public void login(String loginType, String phone, String password, String productId) {
        if (null == apiService) {
            initApiService();
        }

        currentCall = apiService.login(loginType, phone, password, productId);
        // The phone goes into the callback so that it can be saved after a successful login.
        currentCall.enqueue(new LoginCallback(this, phone));
    }
}
