package com.lantavik.bsszjc_android.wxapi.presenter;

import com.lantavik.bsszjc_android.base.Releasable;

/**
 * Downloads a remote image to share it to QQ or Qzone as a local one.
 */
public interface SharePresenter extends Releasable {

    void downloadAndShareToQq(String localPath, String url);

    void downloadAndShareToQzone(String localPath, String url);
}
