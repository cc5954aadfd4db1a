package com.lantavik.bsszjc_android.login.auth;

import com.lantavik.bsszjc_android.base.Releasable;

public interface ResetPasswordView extends Releasable {
    /**
     * Steps of the reset-password flow. Each carries the entered phone, code and password so a
     * later step can reuse them.
     */
    void onPhoneChecked(String phone, String password);
    void onRegistCheckFailed(String phone, String verifyCode, String password);
    void onRegistTimestamp(String phone, String verifyCode, String password,long timestamp);
    void onRegistCodeRequired(String phone, String verifyCode, String password, String confirm_password);
    void onRegistLoginRequired(String phone, String verifyCode, String password);
    void onRegistVerified(String phone, String verifyCode, String password);
}
