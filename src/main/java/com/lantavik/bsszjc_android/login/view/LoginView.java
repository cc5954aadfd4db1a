package com.lantavik.bsszjc_android.login.view;

import com.lantavik.bsszjc_android.toast.ToastService;

/**
 * Screen contract for the login activity: navigation between login, register, reset and binding
 * screens, cookie-login results, and filling in the phone number.
 */
public interface LoginView extends ToastService {
    void goToMain();

    void openWebPage(int type);

    void scanStudyCard();

    void showVcodeLogin();

    void showResetPassword();

    void showBindPhoneWithCode(String code, int type);

    void showPasswordLogin();

    void onCookieLoginSuccess(String msg);

    void onCookieLoginFailed(String msg);

    void setPhoneNumber(String phoneNumber);

    void showRegister();

    void showBindPhone(String cookie);

    void onBackPressed();
}
