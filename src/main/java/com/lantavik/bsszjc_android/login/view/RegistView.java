/*
 * View contract implemented by RegistFragment: getters and setters for the phone, code, password
 * and confirmation inputs, plus callbacks for code sending, registration and login outcomes. It
 * extends ToastService so the same object can show messages.
 */
package com.lantavik.bsszjc_android.login.view;

import com.lantavik.bsszjc_android.toast.ToastService;

public interface RegistView extends ToastService {
    void setPhone(String text);

    String getPhone();

    void setVcode(String text);

    String getVcode();

    void setPassword(String text);

    String getPassword();

    void setPasswordConfirm(String text);

    String getPasswordConfirm();

    void onVcodeSent(String msg);

    void onVcodeRejected(String vcodeHint);

    void onRegisterSuccess(String desc);

    void onRegisterFailed(String message);

    void onLoginSuccess(String desc);

    void onLoginFailed(String message);
}
