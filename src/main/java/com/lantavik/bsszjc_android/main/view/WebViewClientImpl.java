/*
 * Tracks the MainFragment's page loads through shared flags. A page start clears
 * networkErrorShown. A main-frame error sets it and loadFailed and schedules the error view. A
 * page finish reads these flags to hide the error view, run onReady and request a version check.
 * Each navigation URL is decoded and passed to the UMHybrid bridge, and the WebView still loads
 * it.
 */
package com.lantavik.bsszjc_android.main.view;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.example.hybrid.UMHybrid;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.widget.BaseWebViewClient;

import java.net.URLDecoder;

class WebViewClientImpl extends BaseWebViewClient {
    final MainFragment host;

    WebViewClientImpl(MainFragment host) {
        this.host = host;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i("MainFragment", "onPageStarted(" + url + ")");
        // Cleared at each start so an error from an earlier load does not keep the error view up;
        // onReceivedError sets it again if this load fails.
        host.networkErrorShown = false;
    }

    @Override
    public void onPageFinished(final WebView page, final String url) {
        Log.i("MainFragment", "onPageFinished(" + url + ")");
        // setWebViewFlag runs in the page on every finish, failed loads included.
        page.loadUrl("javascript:setWebViewFlag()");
        // Cleared after use, so onReady runs once each time webViewReady is set.
        if (host.webViewReady) {
            host.onReady();
            host.webViewReady = false;
        }
        // The error view is hidden only when no error has been reported since the last page start.
        if (!host.networkErrorShown) {
            host.networkErrorContainer.setVisibility(View.GONE);
        }
        // Version check runs once, or again after a failed load once the error view is gone
        boolean shouldCheck = !host.versionChecked || (host.loadFailed && host.networkErrorContainer.getVisibility() != View.VISIBLE);
        if (shouldCheck && TextUtils.isEmpty("")) {
            page.loadUrl("javascript:checkNewVersion()");
            // Flags change only after the check is requested; a check sent to a failed load's page
            // leaves loadFailed set, and a later failed load sets it again to re-arm it.
            host.versionChecked = true;
            host.loadFailed = host.networkErrorShown;
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.i("MainFragment", "onReceivedError(" + errorCode + ", " + description + ", " + failingUrl + ")");
        host.networkErrorShown = true;
        host.loadFailed = true;
        // Both flags are set before the error view is scheduled, so the onPageFinished that
        // follows leaves the error container alone and re-arms the version check.
        host.showNetworkErrorDelayed();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // The request is logged only from API 23 on, the level where
        // WebResourceError.getDescription exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.i("MainFragment", "onReceivedError(" + request.getUrl().toString() + ", " + error.getDescription() + ")");
        }
        // Errors for subresources such as images or scripts are ignored; only a main-frame failure
        // flags the page.
        if (request.isForMainFrame()) {
            host.networkErrorShown = true;
            host.loadFailed = true;
            host.showNetworkErrorDelayed();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("MainFragment", "shouldOverrideUrlLoading(" + url + ")");
        try {
            Log.d("UMHybrid", "shouldOverrideUrlLoading url:" + url);
            // Decoded as UTF-8 first, so percent escapes such as %20 reach the bridge as plain
            // characters.
            String decoded = URLDecoder.decode(url, "UTF-8");
            UMHybrid.getInstance(App.getAppContext()).execute(decoded, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false lets the WebView load the URL itself after the bridge has seen it; a
        // decode or bridge failure is only printed.
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Follows the same path as the string overload, for callers that pass a
        // WebResourceRequest.
        Log.i("MainFragment", "shouldOverrideUrlLoading(" + request.getUrl().toString() + ")");
        try {
            String url = request.getUrl().toString();
            Log.d("UMHybrid", "shouldOverrideUrlLoading url:" + url);
            String decoded = URLDecoder.decode(url, "UTF-8");
            UMHybrid.getInstance(App.getAppContext()).execute(decoded, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
