/*
 * Callbacks that a BindPhoneFragment's activity must provide for navigation.
 */
package com.lantavik.bsszjc_android.login.view;

public interface BindPhoneHost {
    void goToMain();

    void goToMainWithQrcode(String qrcode);

    void onBackPressed();

}
