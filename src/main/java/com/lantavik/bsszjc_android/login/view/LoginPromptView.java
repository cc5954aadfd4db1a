/*
 * Callbacks for a login-side view, on top of the toast methods it inherits from ToastService.
 */
package com.lantavik.bsszjc_android.login.view;

import com.lantavik.bsszjc_android.toast.ToastService;

public interface LoginPromptView extends ToastService {

    void showBindPhoneWithCode(String code, int type);

    void showMessage(String message);

    void goToMain();
}
