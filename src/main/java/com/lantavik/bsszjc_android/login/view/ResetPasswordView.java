/*
 * Contract for the reset-password screen: getters and setters for its four inputs, plus callbacks
 * for code-send results, password updates and messages, on top of ToastService.
 */
package com.lantavik.bsszjc_android.login.view;

import com.lantavik.bsszjc_android.toast.ToastService;

public interface ResetPasswordView extends ToastService {

    void setPhoneNumber(String phoneNumber);

    String getPhoneNumber();

    void setVerificationCode(String vr);

    String getVerificationCode();

    void setPassword(String password);

    String getPassword();

    void setPasswordConfirm(String passwordConfirm);

    String getPasswordConfirm();

    /**
     * ResetPasswordFragment starts the resend countdown on both the sent and the failed callback.
     */
    void onVcodeSent(String detail);

    void onVcodeSendFailed(String detail);

    void onPasswordUpdated(String msg);

    void showInfoMessage(String msg);

    void onResetSucceeded(String msg);

    void showWarningMessage(String msg);
}
