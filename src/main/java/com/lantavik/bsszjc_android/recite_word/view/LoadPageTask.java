/*
 * Runnable that logs the full page URL and stamps an entry time for two exercise pages. It then
 * loads the page into the fragment's WebView and gives that view focus.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.os.SystemClock;
import android.util.Log;

import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * Loads fragment.html relative to Constants.serverBaseUrl and records entry into the spell and
 * link-up pages.
 */
class LoadPageTask implements Runnable {

    final ReciteWordWebViewFragment fragment;

    LoadPageTask(ReciteWordWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Log.d("WebViewFragment", Constants.serverBaseUrl + fragment.html);

        // The entry time is SystemClock.elapsedRealtime(), in milliseconds since boot, stored
        // under the same key as the analytics event. Any other page loads without either record.
        if ("primary_spell.html".equals(fragment.html)) {
            SharedPrefsHelper.putLong2(App.getAppContext(), "in_SpellWordVC", SystemClock.elapsedRealtime());
            MobclickAgent.onEvent(App.getAppContext(), "in_SpellWordVC");
        } else if ("link_up.html".equals(fragment.html)) {
            SharedPrefsHelper.putLong2(App.getAppContext(), "in_LinkUpVC", SystemClock.elapsedRealtime());
            MobclickAgent.onEvent(App.getAppContext(), "in_LinkUpVC");
        }


        // The URL is plain concatenation, so fragment.html must be a path relative to
        // serverBaseUrl, e.g. serverBaseUrl + "link_up.html".
        fragment.webView.loadUrl(Constants.serverBaseUrl + fragment.html);
        fragment.webView.requestFocus();
    }
}
