/*
 * Runs the APK update between an AppUpdateView and an AppUpdateContract model. startUpdate either
 * treats an existing file at the view's path as finished, or asks the model to download it once,
 * guarded by the downloading flag. The model calls back with progress, errors and the install
 * result, and those callbacks are forwarded to the view. detach nulls both view and model, after
 * which startUpdate returns early and each callback does nothing.
 */
package com.lantavik.bsszjc_android.appupdate.presenter;

import android.widget.Toast;

import com.lantavik.bsszjc_android.appupdate.AppUpdateContract;
import com.lantavik.bsszjc_android.appupdate.AppUpdateModelImpl;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.appupdate.view.AppUpdateView;
import com.lantavik.bsszjc_android.util.FileUtils;
import com.lantavik.bsszjc_android.util.PackageUtil;

public class AppUpdatePresenterImpl implements AppUpdatePresenter {

    private static final String TAG = "AppUpdatePresenterImpl";

    private AppUpdateView view;
    private AppUpdateContract model;

    /**
     * Set once a download is requested and cleared by onError or a successful install result, so
     * repeated startUpdate calls while a download runs send no second request.
     */
    private boolean downloading ;

    public AppUpdatePresenterImpl(AppUpdateView view) {
        this.view = view;
        // The model is given this presenter so its results come back through the callback methods
        // below.
        model = new AppUpdateModelImpl(this);
    }

    @Override
    public void attach() {
    }

    @Override
    public void detach() {
        view = null;
        if (model != null) {
            // The model gets its release call before the reference is dropped; with model null,
            // startUpdate refuses to run afterwards.
            model.release();
            model = null;
        }
    }
    /**
     * 下载apk*/
    @Override
    public void startUpdate(String apkUrl) {
        if( view == null || model == null ) {
            return;
        }
        if (view.isUpdateShown()) {
            view.showLoading3();
        }
        String filePath = view.getFilePath();
        // An existing file counts as already downloaded: the completion dialog is shown, no
        // request is sent and downloading stays false.
        if (FileUtils.isFileExists(filePath)) {
            onDownloadFinished();
            return;
        }
        //开始下载
        if (!downloading) {
            model.startDownload(filePath, apkUrl);
            downloading = true;
        }
    }

    @Override
    public void onError(String error) {
        //通知更新失败
        if (view != null) {
            view.showToast(error, true, Toast.LENGTH_LONG);
            //隐藏3级弹框
            view.hideLoading3();
            downloading = false;
        }
    }

    /**
     * 显示下载成功弹框*/
    @Override
    public void onDownloadFinished() {
        if (view != null) {
            view.showUpdateComplete();
        }

    }

    @Override
    public void onInstallResult(boolean status) {
        //通知安装结果
        if (status) {
            //通知安装成功
            if (view != null) {
                //隐藏3级弹框
                view.hideLoading3();

                //安装应用
                if (view.isUpdateShown()) {
                    try {
                        // Install errors are only printed; onInstallStarted below still runs after
                        // a failure.
                        PackageUtil.installApk(App.getAppContext(), view.getFilePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    view.onInstallStarted();
                }
                downloading = false;
            }
        } else {
            //通知安装失败
            onError("请在【示例课本】中勾选【允许安装应用】");
        }
    }


    @Override
    public void onDownloadProgress(float prg) {
        // Progress arriving after detach is dropped.
        if (view != null) {
            view.showProgress(prg);
        }
    }
}
