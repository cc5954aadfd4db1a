package com.lantavik.bsszjc_android.widget;

import android.webkit.WebChromeClient;

/**
 * The base of the app's WebView chrome clients.
 */
public class ProgressChromeClient extends WebChromeClient {
}
