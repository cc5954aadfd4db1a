package com.lantavik.bsszjc_android.widget;

import android.webkit.WebViewClient;

/**
 * The base of the app's WebView clients: pages open inside the WebView that shows them.
 */
public class BaseWebViewClient extends WebViewClient {
}
