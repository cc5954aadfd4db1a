package com.lantavik.bsszjc_android.wxapi;

import android.util.Log;

import com.lantavik.bsszjc_android.application.App;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat Pay's entry into the app: like WXEntryActivity, but hands the pay answer to App's auth
 * handler and closes.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    private static final String TAG = "WXPayEntryActivity";

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onResp type " + resp.getType() + " errCode " + resp.errCode);
        WxAuthHandler handler = App.getWxAuthHandler();
        if (handler != null) {
            handler.onWeChatPayResp(resp);
        }
        finish();
    }
}
