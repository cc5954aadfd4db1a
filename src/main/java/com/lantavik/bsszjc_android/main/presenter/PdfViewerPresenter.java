package com.lantavik.bsszjc_android.main.presenter;

import com.lantavik.bsszjc_android.base.Attachable;

import okhttp3.ResponseBody;

/**
 * Presenter for one PDF, and the callback target of its URL model: loadPdf starts the work, the
 * model answers with downloadFile (the URL found for the key) and saveDownloadedPdf (the file's
 * body), or with one of the errors.
 */
public interface PdfViewerPresenter extends Attachable {

    void loadPdf();

    void showLoadError(String errorMsg);

    void downloadFile(String url);

    void showDownloadError(String errorMsg);

    void saveDownloadedPdf(ResponseBody body);
}
