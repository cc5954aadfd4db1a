/*
 * Copies the given WeChat number to the clipboard, then starts WeChat's launcher activity by
 * explicit component when the WeChat SDK reports it installed, and otherwise shows a toast saying
 * WeChat is not installed.
 */
package com.lantavik.bsszjc_android.main.view;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.lantavik.bsszjc_android.application.App;

class CopyWechatRunnable implements Runnable {
    final MainFragment fragment;
    final String wechatNumber;

    CopyWechatRunnable(MainFragment mainFragment, String wechatNumber) {
        this.fragment = mainFragment;
        this.wechatNumber = wechatNumber;
    }

    @Override
    public void run() {
        ClipboardManager cmb = (ClipboardManager) App.getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(wechatNumber);
        // Installation is checked through the WeChat OpenSDK API object on App, not through the
        // package manager as the QQ path does.
        if (!App.wxApi.isWXAppInstalled()) {
            fragment.showToast("未安装微信，无法直接启动。", true, 1);
        } else {
            Intent intent = new Intent();
            // The explicit component names both the package and the activity class, so no
            // launch-intent lookup is involved.
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            fragment.startActivity(intent);
        }
    }
}
