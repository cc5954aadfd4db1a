/*
 * Reads the presenter's view at callback time rather than keeping its own copy. A presenter that
 * release() has emptied (its view set to null) therefore makes both outcomes do nothing.
 */
package com.lantavik.bsszjc_android.wxapi.presenter;

import com.lantavik.bsszjc_android.util.FileUtils;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Writes the downloaded image to its local path and shares that copy; a failed download counts
 * as a failed share.
 */
class ImageDownloadCallback implements Callback<ResponseBody> {

    final SharePresenterImpl presenter;
    final String localPath;
    /**
     * When set, the file goes to shareLocalImageToQzone instead of shareLocalImageToQq.
     */
    final boolean qzone;

    ImageDownloadCallback(SharePresenterImpl presenter, String localPath, boolean qzone) {
        this.presenter = presenter;
        this.localPath = localPath;
        this.qzone = qzone;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (presenter.view == null) {
            return;
        }
        // A response without a body, such as one with an error status, is reported as a failed
        // share, and no file is written.
        if (response.body() == null) {
            presenter.view.onShareFailed();
        } else {
            FileUtils.writeStream(response.body().byteStream(), localPath);
            if (qzone) {
                presenter.view.shareLocalImageToQzone(localPath);
            } else {
                presenter.view.shareLocalImageToQq(localPath);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.onShareFailed();
        }
    }
}
