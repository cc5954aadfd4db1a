/*
 * Model behind AccountLoginPresenter for password login and the bind-phone check. It builds a
 * Retrofit LoginService on first use and passes itself to each callback, which reads its
 * package-private presenter field. Only the most recent request is held in call. release clears
 * the presenter, cancels that call and drops the API, so a later request builds a new client.
 */
package com.lantavik.bsszjc_android.login.auth;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.login.presenter.AccountLoginPresenter;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 账号密码登录
 */
public class PasswordModelImpl implements PasswordView {

    private static final String TAG = "PasswordModelImpl";

    /**
     * Package-private so the callbacks in this package can read it; it is null after release.
     */
    AccountLoginPresenter presenter;

    private LoginService api;
    /**
     * The newest enqueued request, which release cancels; each new request replaces the reference.
     */
    private Call call;

    public PasswordModelImpl(AccountLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void release() {
        // The presenter is cleared before cancelling, so the onFailure that Retrofit delivers for
        // a cancelled call finds null and reports nothing.
        presenter = null;

        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }

        // Cleared so that the next login or check calls createApi again.
        api = null;
    }

    /**
     * Builds a client with a Stetho network interceptor, the Constants.serverBaseUrl base and a
     * Gson converter for the response beans.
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
    public void login(String loginType, String userId, String password, String productId) {
        if (api == null) {
            createApi();
        }
        call = api.login(loginType, userId, password, productId);
        call.enqueue(new PasswordLoginCallback(this, userId, loginType));
    }

    @Override
    public void checkBindPhone(String passportId, String cookie, String extra) {
        if (api == null) {
            createApi();
        }
        // Only the passport id is sent, and the cookie travels to CheckBindPhoneCallback instead.
        call = api.checkBindPhone(passportId);
        call.enqueue(new CheckBindPhoneCallback(this, cookie));
    }

}
