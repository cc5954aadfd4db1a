package com.lantavik.bsszjc_android.widget;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The base of the app's WebView chrome clients: it logs each page's loading progress.
 */
public class ProgressChromeClient extends WebChromeClient {

    private static final String TAG = "ProgressChromeClient";

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Log.d(TAG, view.getUrl() + " " + newProgress + "%");
    }
}
