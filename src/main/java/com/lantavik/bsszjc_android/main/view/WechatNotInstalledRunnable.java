/*
 * Shows a long toast telling the user that WeChat is not installed, so WeChat payment is
 * unavailable.
 */
package com.lantavik.bsszjc_android.main.view;

import android.widget.Toast;

class WechatNotInstalledRunnable implements Runnable {

    final MainFragment fragment;

    WechatNotInstalledRunnable(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showToast("未安装微信，不可进行微信支付，请选择其他支付方式。",true,Toast.LENGTH_LONG);

    }
}
