/*
 * View contract the update presenter drives: it supplies the download path and dialog state, and
 * it shows progress, completion, toasts and the showLoading3 dialog.
 */
package com.lantavik.bsszjc_android.appupdate.view;

import com.lantavik.bsszjc_android.toast.ToastService;

public interface AppUpdateView extends ToastService {

    String getFilePath();

    boolean isUpdateShown();

    void onInstallStarted();

    void showLoading3();

    void hideLoading3();

    void showUpdateComplete();

    void showProgress(float prg);
}
