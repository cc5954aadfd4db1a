/*
 * Reads the UMENG_CHANNEL entry from the app's manifest meta-data and passes it to the page's
 * setChannel function as a single-quoted string.
 */
package com.lantavik.bsszjc_android.main.view;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lantavik.bsszjc_android.application.App;

class ChannelRunnable implements Runnable {
    final MainFragment fragment;

    ChannelRunnable(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void run() {
        // Starts as null, so if the package lookup throws, the page still gets a call, with the
        // text 'null' as its argument.
        String channel = null;
        try {
            ApplicationInfo appInfo = App.getAppContext().getPackageManager()
                    .getApplicationInfo(App.getAppContext().getPackageName(),
                            PackageManager.GET_META_DATA);
            // Bundle.getString returns null when the key is absent, which again reaches the page
            // as 'null'.
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        fragment.webView.loadUrl("javascript:setChannel('" + channel + "')");
    }
}
