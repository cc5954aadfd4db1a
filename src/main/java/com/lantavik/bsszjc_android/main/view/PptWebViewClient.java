/*
 * Feeds WebView load events back into PptViewerFragment's error handling by toggling its
 * loadFailed flag and error overlay.
 */
package com.lantavik.bsszjc_android.main.view;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.lantavik.bsszjc_android.widget.BaseWebViewClient;

class PptWebViewClient extends BaseWebViewClient {
    final PptViewerFragment owner;

    PptWebViewClient(PptViewerFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i("PptViewerFragment", "onPageStarted(" + url + ")");
        // Each new load, including a scheduled reload, starts out as not failed.
        owner.loadFailed = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i("PptViewerFragment", "onPageFinished(" + url + ")");
        if (!owner.loadFailed) {
            // The overlay stays up if an error arrived during this load.
            owner.errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.i("PptViewerFragment", "onReceivedError(" + errorCode + ", " + description + ", " + failingUrl + ")");
        owner.loadFailed = true;
        owner.showErrorDelayed();
    }

    /**
     * Only main-frame failures count, so a failed image or script inside the page does not bring
     * up the overlay or a reload.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Request and error details are logged only on API 23 and later, where these accessors
        // exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.i("PptViewerFragment", "onReceivedError(" + request.getUrl().toString() + ", " + error.getDescription() + ")");
        }
        if (request.isForMainFrame()) {
            owner.loadFailed = true;
            owner.showErrorDelayed();
        }
    }
}
