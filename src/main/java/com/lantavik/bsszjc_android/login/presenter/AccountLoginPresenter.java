package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.base.Attachable;

/**
 * 账号密码登录
 */
public interface AccountLoginPresenter extends Attachable {

    /**
     * @param message 信息提示
     */
    void onLoginSuccess(String message);

    /**
     * 未确认绑定手机，进入绑定手机页面
     *
     * @param cookie  登录返回的 cookie
     * @param message 信息提示
     */
    void onPhoneNotBound(String cookie, String message);

    /**
     * 查询账号是否绑定过手机号
     *
     * @param passportId 账号ID
     * @param cookie     登录返回的 cookie
     * @param userSource 用户来源
     * @param message    信息提示
     */
    void checkBindPhone(String passportId, String cookie, String userSource, String message);

    /**
     * @param message 信息提示
     */
    void onLoginFailed(String message);

    /**
     * 打开手机登录页面
     */
    void openPhoneLogin();

    /**
     * 开始注册
     */
    void openRegister();

    /**
     * 忘记密码
     */
    void openForgotPassword();

    /**
     * 确认登录
     */
    void submitLogin();

    /**
     * 手机已绑定，进入主页
     */
    void onPhoneBound();

}
