package com.lantavik.bsszjc_android.login.auth;

import com.lantavik.bsszjc_android.base.Releasable;

public interface ResetPasswordView extends Releasable {
    /**
     * Steps of the reset-password flow. Each carries the entered phone, code and password so a
     * later step can reuse them.
     */
    void registerOrLogin(String phone, String password);
    void sendVcode(String phone, String verifyCode, String password);
    void sendVcodeWithTimestamp(String phone, String verifyCode, String password,long timestamp);
    void bindPhone(String phone, String verifyCode, String password, String confirm_password);
    void bindPhoneFromWechat(String phone, String verifyCode, String password);
    void convertCard(String phone, String verifyCode, String password);
}
