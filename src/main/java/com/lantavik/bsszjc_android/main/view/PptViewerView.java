/*
 * Contract PptViewerFragment implements: toasts, the source URL argument, its WebView, and loading
 * a URL.
 */
package com.lantavik.bsszjc_android.main.view;

import android.webkit.WebView;

import com.lantavik.bsszjc_android.toast.ToastService;

public interface PptViewerView extends ToastService {
    String getSourceUrl();

    WebView getWebView();

    void loadUrl(String url);
}
