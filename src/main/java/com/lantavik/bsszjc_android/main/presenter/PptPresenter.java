/*
 * Operations a presentation presenter adds to attach and detach: loading, downloading, saving and
 * unpacking a zip body, and reporting errors.
 */
package com.lantavik.bsszjc_android.main.presenter;

import com.lantavik.bsszjc_android.base.Attachable;

import okhttp3.ResponseBody;

public interface PptPresenter  extends Attachable{

    void downloadFile(String url);

    void showDownloadError(String errorMsg);

    void loadPpt();

    void showLoadError(String errorMsg);

    void saveAndExtractPpt(ResponseBody body);
}
