/*
 * Copies the given QQ number to the clipboard, then launches QQ through its launcher intent if the
 * package is installed, and otherwise shows a toast saying QQ is not installed and cannot be
 * started directly.
 */
package com.lantavik.bsszjc_android.main.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.util.PackageUtil;

class CopyQqRunnable implements Runnable {
    final MainFragment fragment;
    final String qq;

    CopyQqRunnable(MainFragment mainFragment, String qq) {
        this.fragment = mainFragment;
        this.qq = qq;
    }

    @Override
    public void run() {
        ClipboardManager cmb = (ClipboardManager) App.getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy happens before any check, so the number stays on the clipboard even when QQ is
        // missing or cannot be launched.
        cmb.setText(qq);
        if (PackageUtil.isPackageInstalled(App.getAppContext(), "com.tencent.mobileqq")) {
            Intent intent = App.getAppContext().getPackageManager()
                    .getLaunchIntentForPackage("com.tencent.mobileqq");
            // getLaunchIntentForPackage returns null when the package has no launcher activity;
            // that case is only logged, with no toast.
            if (intent == null) {
                Log.e("MainFragment", "intent == null");
                return;
            }
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK lets QQ start in its own task rather than in this app's.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
        } else {
            fragment.showToast("未安装QQ，无法直接启动。", true, 1);

        }
    }
}
