/*
 * Defines the Attachable video presenter contract: start a download, then take messages, errors, a
 * body to save or a URL to play.
 */
package com.lantavik.bsszjc_android.main.presenter;

import com.lantavik.bsszjc_android.base.Attachable;

import okhttp3.ResponseBody;

public interface VideoViewerView extends Attachable{
    void download();
    void showMessage(String message);
    void saveVideo(ResponseBody responseBody);
    void playVideo(String url);
    void showError(String message);
}
