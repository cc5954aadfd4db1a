package com.lantavik.bsszjc_android.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Receives WeChat's answers to sign-in and share requests, handed on by App.
 */
public interface WxCallback {
    void onWeChatResp(BaseResp resp);
}
