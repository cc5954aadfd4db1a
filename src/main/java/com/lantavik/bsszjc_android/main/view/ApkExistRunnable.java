/*
 * Stores the requested APK version on the fragment, checks whether a file exists at the fragment's
 * file path, and reports the true or false result to the page's apkIsExist function.
 */
package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.util.FileUtils;

class ApkExistRunnable implements Runnable {
    final MainFragment fragment;
    final String apkVersion;

    ApkExistRunnable(MainFragment mainFragment, String apkVersion) {
        this.fragment = mainFragment;
        this.apkVersion = apkVersion;
    }

    @Override
    public void run() {
        // Assigned before getFilePath is called, so that lookup already sees the new version if it
        // reads this field.
        fragment.apkVersion = apkVersion;
        boolean res = FileUtils.isFileExists(fragment.getFilePath());
        fragment.webView.loadUrl("javascript:apkIsExist(" + res + ")");
    }
}
