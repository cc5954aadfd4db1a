/*
 * Operations a presenter drives on the web wrapper screen beyond toasts: brand, connectivity,
 * closing, login success, phone binding and scanner.
 */
package com.lantavik.bsszjc_android.login.view;

import com.lantavik.bsszjc_android.toast.ToastService;

public interface WebWrapperView extends ToastService {
    void sendBrand();
    void setConnected(boolean isConnected);
    void closePage();

    void markLoginSuccess();

    void finishPage();

    void openBindPhone();

    void reopenScanner();
}
