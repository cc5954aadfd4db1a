package com.lantavik.bsszjc_android.login.view;

import com.lantavik.bsszjc_android.toast.ToastService;

/**
 * Contract for the verification-code login screen. Inputs are read through the getters and results
 * are reported through the on* callbacks; implemented by VcodeFragment.
 */
public interface VcodeView extends ToastService {
    /**
     * 设置手机号码
     *
     * @param tel
     */
    void setPhoneNumber(String tel);

    /**
     * 设置是否是正在的请求登录
     */
    void setRequestingLogin(boolean requestingLogin);

    /**
     * 获取手机号码
     */
    String getPhoneNumber();

    /**
     * 设置验证码
     *
     * @param vcode
     */
    void setVcode(String vcode);

    /**
     * 设置是否在请求验证码
     */
    void setRequestingVcode(boolean requestingVcode);

    /**
     * 发送验证码成功
     *
     * @param msg
     */
    void onVcodeSent(String msg);

    /**
     * 发送验证码失败
     *
     * @param msg
     */
    void onVcodeRejected(String msg);

    /**
     * 显示消息
     *
     * @param msg
     */
    void showMessage(String msg);

    /**
     * Returns the code field's text as typed: untrimmed, and possibly empty.
     */
    String getVcode();

    /**
     * 登录成功
     *
     * @param msg
     */
    void onLoginSuccess(String msg);

    /**
     * 切换到密码登录
     */
    void navigateToPassword();

    /**
     * 注册新的账户啊
     */
    void navigateToRegist();

    /**
     * 是否正在登录
     */
    boolean isRequestingLogin();

    /**
     * 正在请求验证码
     */
    boolean isRequestingVcode();
}
