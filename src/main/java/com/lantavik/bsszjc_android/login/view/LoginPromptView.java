package com.lantavik.bsszjc_android.login.view;

import com.lantavik.bsszjc_android.toast.ToastService;

/**
 * Prompt and loading callbacks for a login screen, added on top of ToastService.
 */
public interface LoginPromptView extends ToastService {

    void showMessageWithDuration(String message, int durationMillis);

    void showMessage(String message);

    void goToMain();
}
