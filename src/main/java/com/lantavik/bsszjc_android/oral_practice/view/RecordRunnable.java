/*
 * Runnable that carries one RecordBean to the CatalogWebViewFragment's host through onRecordReady;
 * with no host set it shows a toast instead, and the record is not delivered.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import com.lantavik.bsszjc_android.bean.RecordBean;

class RecordRunnable implements Runnable {
    final CatalogWebViewFragment owner;
    final RecordBean record;

    RecordRunnable(CatalogWebViewFragment owner, RecordBean record) {
        this.owner = owner;
        this.record = record;
    }

    @Override
    public void run() {
        if (owner.host != null) {
            owner.host.onRecordReady(record);
        } else {
            owner.showToast("mCatalogWebViewListener == null");
        }
    }
}
