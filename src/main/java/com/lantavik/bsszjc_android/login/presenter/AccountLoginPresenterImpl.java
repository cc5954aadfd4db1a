/*
 * Presenter for account-and-password login. submitLogin reads the account and password from the
 * AccountView, picks a login type and hands them to the PasswordModelImpl, which the presenter
 * creates with itself as the callback target. The result callbacks clear the view's
 * requesting-login flag and show the outcome, or route to phone binding through checkBindPhone,
 * onPhoneBound and onPhoneNotBound. detach nulls both the view and the model, and the navigation
 * and callback methods all check them first, so calls that arrive after detach do nothing.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.auth.PasswordModelImpl;
import com.lantavik.bsszjc_android.login.auth.PasswordView;
import com.lantavik.bsszjc_android.login.view.AccountView;

import javax.inject.Inject;

/**
 * 密码登录
 */
public class AccountLoginPresenterImpl implements AccountLoginPresenter {

    private AccountView view;
    /**
     * Typed PasswordView but used as the login model: it receives login and checkBindPhone
     * requests and is released on detach.
     */
    private PasswordView model;

    @Inject
    public AccountLoginPresenterImpl(AccountView view) {
        this.view = view;
        this.model = new PasswordModelImpl(this);
    }

    @Override
    public void attach() {
        // nothing to be implemented
    }

    /**
     * <p>释放 {@code view}</p>
     * <p>停止访问模型并去除绑定</p>
     */
    @Override
    public void detach() {
        // With the view cleared, any model callback that arrives later finds null and is dropped.
        this.view = null;
        if (this.model != null) {
            this.model.release();
            this.model = null;
        }
    }

    /**
     * <p>显示手机登录页面</p>
     */
    @Override
    public void openPhoneLogin() {
        if (view != null) {
            view.navigateToVcode();
        }
    }

    /**
     * <p>显示注册页面</p>
     */
    @Override
    public void openRegister() {
        if (view != null) {
            view.navigateToRegist();
        }
    }

    /**
     * 忘记密码
     */
    @Override
    public void openForgotPassword() {
        if (view != null) {
            view.navigateToForgetPassword();
        }
    }

    /**
     * <p>通知模型登录</p>
     * <p>以 1 开头的 11 位账号按手机号处理</p>
     */
    @Override
    public void submitLogin() {
        if (view != null && model != null) {
            String account = view.getPhoneNumber();
            // Only the length and the first character are checked, so "13800138000" and even
            // "1abcdefghij" count as "phone", while "12345" or "23800138000" count as
            // "user_number". getPhoneNumber must not return null, because length() is called on
            // it.
            String loginType = account.length() == 11 && account.startsWith("1") ? "phone" : "user_number";
            String password = view.getPassword();
            model.login(loginType, account, password, "CP000000000000010001");
        }
    }

    /**
     * <p>登录成功</p>
     */
    @Override
    public void onLoginSuccess(String document) {
        if (view != null) {
            // Resets the view's requesting-login state before the message is shown.
            view.setRequestingLogin(false);
            view.onLoginSuccess(document);
        }
    }

    /**
     * <p>为模型响应显示错误</p>
     */
    @Override
    public void onLoginFailed(String document) {
        if (view != null) {
            // The flag is cleared on failure as well as on success, so the view leaves its
            // requesting state either way.
            view.setRequestingLogin(false);
            view.showMessage(document);
        }
    }

    @Override
    public void checkBindPhone(String passportId, String cookie, String userSource, String message) {
        // The requesting flag is cleared here rather than in onPhoneBound or onPhoneNotBound,
        // which only navigate.
        if (view != null && model != null) {
            // message is not forwarded. Only passportId, cookie and userSource reach the model.
            view.setRequestingLogin(false);
            model.checkBindPhone(passportId, cookie, userSource);
        }
    }

    /**
     * 手机已绑定，进入主页
     */
    @Override
    public void onPhoneBound() {
        if (view != null) {
            view.goToMain();
        }
    }

    /**
     * <p>未确认绑定手机，进入绑定手机页面</p>
     */
    @Override
    public void onPhoneNotBound(String cookie, String message) {
        if (view != null) {
            view.showBindPhone(cookie, message);
        }
    }

}
