/*
 * Turns a WeChat OpenSDK response into feedback: ERR_OK calls the page's shareSuccess function,
 * and the listed error codes, including user cancel, show the share-failed toast.
 */
package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;

class ShareResultRunnable implements Runnable {
    final MainFragment fragment;
    final BaseResp resp;

    ShareResultRunnable(MainFragment mainFragment, BaseResp resp) {
        this.fragment = mainFragment;
        this.resp = resp;
    }

    @Override
    public void run() {
        // Any code not listed here falls through the switch, with no toast and no page call.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_BAN:
            case BaseResp.ErrCode.ERR_COMM:
            case BaseResp.ErrCode.ERR_SENT_FAILED:
            case BaseResp.ErrCode.ERR_UNSUPPORT:
            // A user cancel is treated like the other failures and shows the same toast.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                fragment.showToast(fragment.getString(R.string.share_request_failed), true, 1);
                break;
            case BaseResp.ErrCode.ERR_OK:
                fragment.webView.loadUrl("javascript:shareSuccess()");
                break;
        }
    }
}
