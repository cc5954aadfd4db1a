/*
 * Runnable that reports the start of recording to the CatalogWebViewFragment's host through
 * onRecordStart, and skips the call when no host is set.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

class NotifyReadyRunnable implements Runnable {
    final CatalogWebViewFragment owner;

    NotifyReadyRunnable(CatalogWebViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.host != null) {
            owner.host.onRecordStart();
        }
    }
}
