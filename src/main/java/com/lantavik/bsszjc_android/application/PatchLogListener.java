/*
 * Writes every patch-load report from the hot-fix manager to the debug log under the tag Sophix.
 */
package com.lantavik.bsszjc_android.application;

import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * Logs what the hot-fix manager reports about patches.
 */
class PatchLogListener implements PatchLoadStatusListener {

    @Override
    public void onLoad(int mode, int code, String info, int handlePatchVersion) {
        // The mode, code and version are logged as raw numbers, without interpretation.
        Log.d("Sophix", "mode " + mode + " code " + code + " " + info + " patch " + handlePatchVersion);
    }
}
