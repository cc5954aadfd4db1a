/*
 * Turns WebView load callbacks into the catalog fragment's error handling. A load start clears the
 * fragment's shared loadFailed flag. A main-page error sets the flag and asks the fragment to show
 * its error view and retry after a delay. A finished load hides the error view only when no error
 * was flagged since that start.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.lantavik.bsszjc_android.widget.BaseWebViewClient;

class CatalogWebViewClient extends BaseWebViewClient {
    final CatalogWebViewFragment fragment;

    CatalogWebViewClient(CatalogWebViewFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i("CatalogWebViewFragment", "onPageStarted(" + url + ")");
        // Cleared at each start so a failure from an earlier attempt does not keep the error view
        // up once a retry succeeds.
        this.fragment.loadFailed = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i("CatalogWebViewFragment", "onPageFinished(" + url + ")");
        if(!this.fragment.loadFailed) {
            this.fragment.networkErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.i("CatalogWebViewFragment", "onReceivedError(" + errorCode + ", " + description + ", " + failingUrl + ")");
        this.fragment.loadFailed = true;
        this.fragment.showErrorAndReloadDelayed();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (Build.VERSION.SDK_INT >= 23) {
            Log.i("CatalogWebViewFragment", "onReceivedError(" + request.getUrl().toString() + ", " + error.getDescription() + ")");
        }
        // Sub-resource failures such as images are ignored; only a failed main document flags the
        // load and schedules a retry.
        if (request.isForMainFrame()) {
            this.fragment.loadFailed = true;
            this.fragment.showErrorAndReloadDelayed();
        }
    }
}
