/*
 * Presenter contract for looking up a private URL by key and for downloading a URL.
 */
package com.lantavik.bsszjc_android.oral_practice.presenter;

import com.lantavik.bsszjc_android.base.Releasable;

public interface OralPracticeUrlContract extends Releasable{
    void loadPrivateUrl(String key);

    void loadUrl(String key);
}
