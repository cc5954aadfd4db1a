package com.lantavik.bsszjc_android.wxapi;

import android.webkit.WebView;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Hands QQ's answer to a share that a page asked for back to that page's fragment.
 */
public class JsBridge implements IUiListener {

    private final WeChatShareCallback callback;

    public JsBridge(WebView webView, WeChatShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(Object response) {
        callback.onShareComplete();
    }

    @Override
    public void onError(UiError error) {
        callback.onShareFailed();
    }

    @Override
    public void onCancel() {
        callback.onShareCancel();
    }
}
