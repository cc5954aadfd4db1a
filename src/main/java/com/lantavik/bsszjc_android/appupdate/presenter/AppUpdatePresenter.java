package com.lantavik.bsszjc_android.appupdate.presenter;

import com.lantavik.bsszjc_android.base.Attachable;

/**
 * Presenter contract for the update flow: start an APK download, then receive progress, error,
 * completion and install-result callbacks.
 */
public interface AppUpdatePresenter extends Attachable {

    void startUpdate(String apkUrl);

    void onError(String error);

    void onDownloadFinished();

    void onInstallResult(boolean status);

    void onDownloadProgress ( float prg );

}
