/*
 * Presenter for logging in with a saved cookie. loginWithCookie2 reads the cookie from shared
 * preferences and, if one is present, asks a TimeoutModelImpl to check it. That model is created
 * with this presenter as its listener. Results reach the LoginView through onSuccessLogin2 and
 * onFailedLogin2, which do nothing once detach has cleared the view.
 */
package com.lantavik.bsszjc_android.login.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.login.auth.TimeoutModelImpl;
import com.lantavik.bsszjc_android.login.auth.TimeoutView;
import com.lantavik.bsszjc_android.login.view.LoginView;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;

import javax.inject.Inject;

public class LoginPresenterImpl implements LoginPresenter2 {
    private static final String TAG = "LoginPresenterImpl";

    private LoginView view;
    private TimeoutView model;

    @Inject
    public LoginPresenterImpl(LoginView view) {
        this.view = view;
        // The model receives this presenter so that it has something to report results to.
        this.model = new TimeoutModelImpl(this);
    }


    @Override
    public void detach() {
        this.view = null;
        if (model != null) {
            model.release();
            model = null;
        }
    }

    @Override
    public void attach() {

    }

    @Override
    public void loginWithCookie2() {//根据cookie登录
        Log.d(TAG, "loginWithCookie()");
        String cookie;
        cookie = SharedPrefsHelper.getString2(App.getAppContext(), "cookie");
        // A null or empty cookie fails at once without calling the model. The failure is routed
        // through onFailedLogin2, so the view is told in the same way as for any other failure.
        if (TextUtils.isEmpty(cookie)) {
            onFailedLogin2("cookie 为空，不能进行免登录。");
        } else {
            // After detach the model is null, so a cookie that is present gets no check and
            // produces no callback.
            if (model != null) {
                model.checkTimeout(cookie);
            }
        }

    }

    @Override
    public void onSuccessLogin2(final String result) {//登录成功
        Log.d(TAG, "onSuccessLogin(" + result + ")");
        if (view != null) {
            view.onCookieLoginSuccess(result);
        }

    }

    @Override
    public void onFailedLogin2(final String result) {//登录失败
        Log.d(TAG, "onFailedLogin(" + result + ")");
        if (view != null) {
            view.onCookieLoginFailed(result);
        }

    }

}
