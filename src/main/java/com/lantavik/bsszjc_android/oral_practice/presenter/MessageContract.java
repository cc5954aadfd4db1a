/*
 * Presenter contract for fetching a private URL by key, downloading a URL, and retrying either
 * one.
 */
package com.lantavik.bsszjc_android.oral_practice.presenter;

import com.lantavik.bsszjc_android.base.Releasable;

public interface MessageContract extends Releasable {
    void loadPrivateUrl(String s);
    void loadUrl(String url);

    void retryPrivateUrl(String noteInfoId);

    void retryUrl(String benUrl);
}
