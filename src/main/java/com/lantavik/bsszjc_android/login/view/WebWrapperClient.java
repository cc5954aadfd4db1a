/*
 * Reports WebView loading to WebWrapperActivity through the shared loadingFinished flag.
 * onPageStarted resets the flag, and a main-frame error sets it and schedules the error view.
 * onPageFinished hides the error view only when no error was recorded for that load, so the flag
 * means an error occurred, not that loading completed.
 */
package com.lantavik.bsszjc_android.login.view;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.lantavik.bsszjc_android.widget.BaseWebViewClient;

/**
 * WebClient for WebWrapperActivity.
 */
class WebWrapperClient extends BaseWebViewClient {

    final WebWrapperActivity activity;

    WebWrapperClient(WebWrapperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i(WebWrapperActivity.TAG, "onPageStarted(" + url + ")");
        activity.loadingFinished = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i(WebWrapperActivity.TAG, "onPageFinished(" + url + ")");

        // Keeps a finish callback that follows an error from hiding the error view.
        if (!activity.loadingFinished) {
            activity.networkErrorView.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.i(WebWrapperActivity.TAG, "onReceivedError(" + errorCode + ", " + description + ", " + failingUrl + ")");
        activity.loadingFinished = true;
        activity.showNetworkErrorDelayed();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // WebResourceError.getDescription needs API 23, so only the log call is guarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.i(WebWrapperActivity.TAG, "onReceivedError(" + request.getUrl().toString() + ", " + error.getDescription() + ")");
        }
        // Subresource failures such as a missing image are ignored; only the main page triggers
        // the error view.
        if (request.isForMainFrame()) {
            activity.loadingFinished = true;
            activity.showNetworkErrorDelayed();
        }
    }
}
