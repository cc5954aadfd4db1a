package com.lantavik.bsszjc_android.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Receives WeChat Pay's answers, handed on by App.
 */
public interface WxAuthHandler {
    void onWeChatPayResp(BaseResp resp);
}
