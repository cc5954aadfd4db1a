package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.util.FileUtils;

class ApkExistRunnable implements Runnable {
    final MainFragment fragment;
    final String path;

    ApkExistRunnable(MainFragment mainFragment, String path) {
        this.fragment = mainFragment;
        this.path = path;
    }

    @Override
    public void run() {
        fragment.apkVersion = path;
        boolean res = FileUtils.isFileExists(fragment.getFilePath());
        // Reports to the page through apkIsExist whether a file exists at the fragment's APK path,
        // as true or false.
        fragment.webView.loadUrl("javascript:apkIsExist(" + res + ")");
    }
}
