package com.lantavik.bsszjc_android.wxapi;

/**
 * A page that shares to WeChat and QQ: how the share ended (JsBridge hands QQ's answer on), and
 * the share of a local image once SharePresenter has downloaded it.
 */
public interface WeChatShareCallback {

    void onShareComplete();

    void onShareFailed();

    void onShareCancel();

    void shareLocalImageToQq(String imageLocalUrl);

    void shareLocalImageToQzone(String imageLocalUrl);
}
