/*
 * Page callbacks for the privacy WebView. It keeps a reference to its activity, and every override
 * here has an empty body or an empty branch, so none of them calls the BaseWebViewClient
 * implementation. The activity therefore gets no page-start, page-finish or error handling beyond
 * the WebView's own.
 */
package com.lantavik.bsszjc_android.login.view;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.lantavik.bsszjc_android.widget.BaseWebViewClient;

class PrivacyWebViewClient extends BaseWebViewClient {
    final PrivacyViewActivity activity;

    PrivacyWebViewClient(PrivacyViewActivity privacyViewActivity) {
        this.activity = privacyViewActivity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    /**
     * The older error callback, the one the platform uses below API 23.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        
    }

    /**
     * Delivered on API 23 and above. isForMainFrame tells a failure of the page itself from a
     * failure of one of its subresources, and no action is taken in either case.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        int currentApiVersion = Build.VERSION.SDK_INT;
        if (request.isForMainFrame()) {
        } 
    }
}
