package com.lantavik.bsszjc_android.login.auth;

import com.lantavik.bsszjc_android.base.Releasable;

public interface ResetPasswordView extends Releasable {
    /**
     * Steps of the reset-password flow. Each carries the entered phone, code and password so a
     * later step can reuse them.
     */
    void onPhoneChecked(String phone, String password);
    void onCodeVerified(String phone, String verifyCode, String password);
    void onTimestampRequired(String phone, String verifyCode, String password,long timestamp);
    void onCodeSent(String phone, String verifyCode, String password, String confirm_password);
    void onLoginSucceeded(String phone, String verifyCode, String password);
    void onPasswordReset(String phone, String verifyCode, String password);
}
