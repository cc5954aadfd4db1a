/*
 * Requests served for the review screen; the same shape as the recite contract, and also
 * releasable.
 */
package com.lantavik.bsszjc_android.recite_word.model;

import com.lantavik.bsszjc_android.base.Releasable;

public interface ReviewContract extends Releasable {
    void requestWordList(String searchId, String unitType, String bookId, String bookAuditStatus);
    void requestPrivateUrl(String key);
    /**
     * The key is handed back with the downloaded resource.
     */
    void requestResource(String url, String key);
}
