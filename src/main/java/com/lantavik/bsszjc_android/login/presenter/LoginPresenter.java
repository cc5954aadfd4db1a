package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.base.Attachable;

/**
 * Presenter contract for the login screen. It extends Attachable, so implementations are attached
 * to and detached from their view.
 */
public interface LoginPresenter extends Attachable {

    /**
     * 登录模式
     *
     * @param mode 登录模式
     */
    void setLoginMode(int mode);

    /**
     * @param userType 用户类型
     */
    void loginWithAccount(String userType);

    /**
     * 启动登录
     */
    void startLogin();

    void showAccountNotFound(String document);

    void showPasswordError(String document);

    /**
     * 发送验证码失败
     *
     * @param userName   用户名
     * @param phone      手机号码
     * @param vcode      验证码
     */
    void sendVcodeFailed(String userName, String phone, String vcode, long timestamp);

    void onLoginError(String document);

    void onLoginSuccess(String document);

    void openRegister();

    void openForgotPassword();
}
