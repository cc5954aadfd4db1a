/*
 * Runnable that passes its text to the CatalogWebViewFragment host's onTextReady, and skips the
 * call when no host is set or the text is null or empty.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.text.TextUtils;

class TextRunnable implements Runnable {
    final CatalogWebViewFragment owner;
    final String text;

    TextRunnable(CatalogWebViewFragment owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        if (owner.host != null && !TextUtils.isEmpty(text)) {
            owner.host.onTextReady(text);
        }
    }
}
