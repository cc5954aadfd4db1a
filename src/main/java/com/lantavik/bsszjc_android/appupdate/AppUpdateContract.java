/*
 * Defines starting a download to a save path and URL, plus release.
 */
package com.lantavik.bsszjc_android.appupdate;

import com.lantavik.bsszjc_android.base.Releasable;

/**
 * 下载协议。
 */
public interface AppUpdateContract extends Releasable {
    void startDownload(String savePath, String fileUrl);
}
