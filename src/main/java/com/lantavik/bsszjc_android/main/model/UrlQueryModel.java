/*
 * Declares a key lookup and a URL download, with release inherited from Releasable.
 */
package com.lantavik.bsszjc_android.main.model;

import com.lantavik.bsszjc_android.base.Releasable;

public interface UrlQueryModel extends Releasable {
    void queryUrlByKey(String key);
    void fetchUrl(String url);
}
