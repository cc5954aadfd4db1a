/*
 * Builds its Retrofit ApiService lazily on the first download, then fetches the image through
 * getUrl and hands the result to an ImageDownloadCallback that reads this presenter's view.
 * release() drops the view, cancels the stored call and drops the service, so a later download
 * builds a new service.
 */
package com.lantavik.bsszjc_android.wxapi.presenter;

import com.lantavik.bsszjc_android.config.Constants;
import com.lantavik.bsszjc_android.main.model.ApiService;
import com.lantavik.bsszjc_android.wxapi.WeChatShareCallback;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Downloads the image into its local path, then has the page share the local copy. Only the
 * latest download is kept, so release() cancels it.
 */
public class SharePresenterImpl implements SharePresenter {

    /**
     * Package-private so that the callback can check it; it is null after release.
     */
    WeChatShareCallback view;

    private ApiService api;

    private Call call;

    public SharePresenterImpl(WeChatShareCallback view) {
        this.view = view;
    }

    @Override
    public void release() {
        view = null;
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        api = null;
    }

    private void download(String localPath, String url, boolean qzone) {
        if (api == null) {
            api = new Retrofit.Builder().baseUrl(Constants.serverBaseUrl).build().create(ApiService.class);
        }
        // Replaces the stored call, so release() cancels only the most recent download.
        call = api.getUrl(url);
        call.enqueue(new ImageDownloadCallback(this, localPath, qzone));
    }

    @Override
    public void downloadAndShareToQq(String localPath, String url) {
        download(localPath, url, false);
    }

    @Override
    public void downloadAndShareToQzone(String localPath, String url) {
        download(localPath, url, true);
    }
}
