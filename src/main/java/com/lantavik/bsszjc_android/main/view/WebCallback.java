package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.toast.ToastService;

/**
 * Host contract for web screens: toast display plus storing and reading a token.
 */
public interface WebCallback extends ToastService {

    public void setToken(String token);
    String getToken();
}
