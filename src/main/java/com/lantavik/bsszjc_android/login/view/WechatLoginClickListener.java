/*
 * WeChat login button handler: starts authorization through the third-party presenter when the
 * WeChat app is installed, and otherwise shows the request-failed toast.
 */
package com.lantavik.bsszjc_android.login.view;

import android.view.View;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;

class WechatLoginClickListener implements View.OnClickListener {
    final VcodeFragment fragment;

    WechatLoginClickListener(VcodeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 微信登录
     */
    @Override
    public void onClick(View view) {
        // The loading toast appears before the null check, so it shows even when no presenter
        // exists.
        if (App.wxApi.isWXAppInstalled()) {
            fragment.showToast(fragment.getString(R.string.loading), true, 0);
            if (fragment.wechatPresenter != null) {
                fragment.wechatPresenter.startWeChatAuth();
            }
        } else {
            fragment.showToast(fragment.getString(R.string.login_request_failed), true, 1);
        }
    }
}
