/*
 * When the WeChat app is installed, shows a short loading toast and then starts WeChat
 * authorization through the fragment's second presenter; otherwise it shows only a long failure
 * toast. If that presenter is null, the call is skipped but the loading toast still appears.
 */
package com.lantavik.bsszjc_android.login.view;

import android.view.View;
import android.widget.Toast;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;

class WechatLoginClickListener2 implements View.OnClickListener {
    final PasswordFragment fragment;

    WechatLoginClickListener2(PasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (App.wxApi.isWXAppInstalled()) {
            fragment.showToast(fragment.getString(R.string.loading), true, Toast.LENGTH_SHORT);
            if (fragment.wechatPresenter != null) {
                fragment.wechatPresenter.startWeChatAuth();
            }
        } else {
            fragment.showToast(fragment.getString(R.string.login_request_failed), true, Toast.LENGTH_LONG);
        }
    }
}
