package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.base.Attachable;

/**
 * 验证码登录
 */
public interface VcodePresenter extends Attachable {

    void onVcodeSent(String document);

    void sendVcodeFailed(String phone, String codeType, String businessType, long timestamp);

    void onVcodeRejected(String message);

    /**
     * 打开密码登录
     */
    void openPasswordLogin();

    void onLoginSuccess(String document);

    /**
     * 请求短信验证码
     */
    void requestVcode();

    /**
     * VcodePresenterImpl clears the view's requesting flag before showing this message, just as it
     * does in onLoginSuccess.
     */
    void onVcodeFailed(String message);

    /**
     * 打开注册
     */
    void openRegister();

    /**
     * 提交登录表单
     */
    void submitVcodeLogin();

}
