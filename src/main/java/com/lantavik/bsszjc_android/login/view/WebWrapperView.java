package com.lantavik.bsszjc_android.login.view;

import com.lantavik.bsszjc_android.toast.ToastService;

/**
 * Page operations for the web wrapper screen; it also shows messages through ToastService.
 */
public interface WebWrapperView extends ToastService {
    void showErrorPage();
    void setLoadingVisible(boolean visible);
    void reloadPage();

    void goBack();

    void finishPage();

    void showPageContent();

    void refreshPage();
}
