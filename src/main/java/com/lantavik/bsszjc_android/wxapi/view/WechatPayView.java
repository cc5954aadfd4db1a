package com.lantavik.bsszjc_android.wxapi.view;

import com.lantavik.bsszjc_android.toast.ToastService;

/**
 * What the pages' bridges ask of a screen that shares to WeChat: toasts, and a mini-program share.
 */
public interface WechatPayView extends ToastService {

    /**
     * Shares a WeChat mini program page: its web page for old WeChat versions, the program's user
     * name and path, a thumbnail URL, title and description, to the given scene.
     */
    void shareAppbrand(String webpageUrl, String userName, String path, String imageUrl, String title, String desc, int flagShare, int flagCancel);
}
