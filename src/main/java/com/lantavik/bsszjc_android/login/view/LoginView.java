package com.lantavik.bsszjc_android.login.view;

import com.lantavik.bsszjc_android.toast.ToastService;

/**
 * The contract the login presenter calls on the login screen. Toast methods come from
 * ToastService.
 */
public interface LoginView extends ToastService {
    void goToMain();

    void loginWithType(int type);

    void finishLogin();

    void requestVcode();

    void bindPhone();

    void showErrorWithCode(String msg, int reason);

    void hideProgress();

    void showSuccess(String msg);

    void showWarning(String msg);

    void showInfo(String msg);

    void onSkip();

    void showMessage(String msg);

    void onBackPressed();
}
