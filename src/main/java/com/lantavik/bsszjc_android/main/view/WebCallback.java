package com.lantavik.bsszjc_android.main.view;

import com.lantavik.bsszjc_android.toast.ToastService;

/**
 * Host contract for the video screen: toast display, playing the video URL found and reading its
 * token.
 */
public interface WebCallback extends ToastService {

    public void playVideo(String url);
    String getToken();
}
