/*
 * Connects a WebCallback to a UrlDownloadModelImpl for one video. download passes the callback's
 * token to the model's URL query. The model's results come back as playVideo, saveVideo or toast
 * messages, and each is relayed to the callback. Every method returns early once detach has
 * cleared the callback.
 */
package com.lantavik.bsszjc_android.main.presenter;

import android.widget.Toast;

import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.main.model.UrlDownloadModel;
import com.lantavik.bsszjc_android.main.model.UrlDownloadModelImpl;
import com.lantavik.bsszjc_android.util.FileUtils;

import java.io.File;

import okhttp3.ResponseBody;

public class VideoViewerPresenterImpl implements VideoViewerView {
    private static final String TAG = "VideoViewerFragmentPresenterImpl";
    private com.lantavik.bsszjc_android.main.view.WebCallback webCallback;
    private UrlDownloadModel model;

    public VideoViewerPresenterImpl(com.lantavik.bsszjc_android.main.view.WebCallback callback) {
        this.webCallback = callback;
        this.model = new UrlDownloadModelImpl(this);
    }

    @Override
    public void download() {
        if (webCallback == null || model == null) return;
        String token = webCallback.getToken();
        model.queryUrlByKey(token);
    }

    @Override
    public void showError(String msg) {
        if (webCallback == null) return;
        webCallback.showToast(msg, true, Toast.LENGTH_SHORT);
    }

    @Override
    public void playVideo(String url) {
        if (webCallback == null) return;
        webCallback.playVideo(url);
    }

    @Override
    public void showMessage(String msg) {
        if (webCallback == null) return;
        webCallback.showToast(msg, true, Toast.LENGTH_SHORT);
    }

    @Override
    public void saveVideo(ResponseBody response) {
        if (webCallback == null) return;
        String token = webCallback.getToken();
        // The file sits under appStorageDir/video and is named by the token, read again at save
        // time; a token abc gives appStorageDir/video/abc.
        String fullPath = Constants.appStorageDir + File.separator + "video" + File.separator + token;
        FileUtils.writeStream(response.byteStream(), fullPath);
    }

    @Override
    public void detach() {
        // Clearing the callback turns later model callbacks into no-ops, and nulling model keeps
        // release from running twice.
        webCallback = null;
        if (model != null) {
            model.release();
            model = null;
        }
    }

    @Override
    public void attach() {
    }
}
