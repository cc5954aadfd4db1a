package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.base.Attachable;

/**
 * 账号密码登录
 */
public interface AccountLoginPresenter extends Attachable {

    /**
     * @param message 信息提示
     */
    void showAccountError(String message);

    /**
     * 显示账号信息提示
     *
     * @param account 账号
     * @param message 信息提示
     */
    void showAccountInfo(String account, String message);

    /**
     * @param userName 用户名
     * @param phone    手机号码
     * @param vcode    验证码
     * @param timestamp    时间戳
     */
    void loginWithCredentials(String userName, String phone, String vcode, String timestamp);

    /**
     * @param message 信息提示
     */
    void showPhoneError(String message);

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
     * 开启第三方登录
     */
    void openThirdPartLogin();

}
