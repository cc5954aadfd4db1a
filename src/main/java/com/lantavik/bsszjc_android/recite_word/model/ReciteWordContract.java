/*
 * Lists the requests the recite-word model serves; implementers must also be releasable when the
 * screen is done.
 */
package com.lantavik.bsszjc_android.recite_word.model;

import com.lantavik.bsszjc_android.base.Releasable;

public interface ReciteWordContract extends Releasable {
    void requestWordList(String searchId, String unitType, String bookId, String bookAuditStatus);
    void requestPrivateUrl(String key);
    void requestResource(String url, String key);
}
