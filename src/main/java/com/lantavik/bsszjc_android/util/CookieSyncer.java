package com.lantavik.bsszjc_android.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

/**
 * Hands the session cookie that sign-in stored (one Set-Cookie value) to the WebView.
 */
public class CookieSyncer {

    private CookieSyncer() {
    }

    /**
     * @return true when the WebView now holds a cookie for url
     */
    public static boolean syncCookies(Context context, String url, String cookie, WebView webView) {
        if (TextUtils.isEmpty(cookie)) {
            return false;
        }
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            manager.setAcceptThirdPartyCookies(webView, true);
            manager.setCookie(url, cookie);
            manager.flush();
        } else {
            CookieSyncManager.createInstance(context);
            manager.setCookie(url, cookie);
            CookieSyncManager.getInstance().sync();
        }
        return !TextUtils.isEmpty(manager.getCookie(url));
    }
}
