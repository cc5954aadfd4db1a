/*
 * Describes an Attachable contract for downloading a video and reporting back through messages,
 * errors, a ResponseBody to save or a URL to play.
 */
package com.lantavik.bsszjc_android.main.presenter;

import com.lantavik.bsszjc_android.base.Attachable;

import okhttp3.ResponseBody;

public interface VideoDownloadView extends Attachable{
    void download();
    void showMessage(String msg);
    void saveVideo(ResponseBody response);
    void playVideo(String url);
    void showError(String msg);
}
