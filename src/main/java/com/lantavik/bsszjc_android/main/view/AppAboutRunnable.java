/*
 * Builds an appAbout message for the page's iosfun function from a version, an app name and a
 * Base64-encoded logo, and runs it as a JavaScript URL in the fragment's WebView.
 */
package com.lantavik.bsszjc_android.main.view;

import android.text.TextUtils;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.util.DrawableUtils;

class AppAboutRunnable implements Runnable {
    final MainFragment fragment;
    final String version;
    final String appName;

    AppAboutRunnable(MainFragment mainFragment, String version, String appName) {
        this.fragment = mainFragment;
        this.version = version;
        this.appName = appName;
    }

    @Override
    public void run() {
        // The check is on a fixed empty string, so the logo with name is always sent
        if (TextUtils.isEmpty("")) {
            // The drawable becomes Base64 text so the image can travel inside the JavaScript
            // string as logoImg.
            String base64 = DrawableUtils.toBase64(fragment.getResources().getDrawable(R.drawable.ic_logo_with_name));
            fragment.webView.loadUrl("javascript:iosfun({type:'appAbout',data:{version:'" + version + "',appName:'" + "" + "',logoImg:'" + base64 + "'}})");
            return;
        }
        String base64 = DrawableUtils.toBase64(fragment.getResources().getDrawable(R.drawable.ic_logo));
        // This branch sends the plain logo together with the appName field, rather than the logo
        // that includes the name.
        fragment.webView.loadUrl("javascript:iosfun({type:'appAbout',data:{version:'" + version + "',appName:'" + appName + "',logoImg:'" + base64 + "'}})");
    }
}
