/*
 * Runs on the UI thread after a disconnect and shows the error overlay only if it isn't already
 * visible.
 */
package com.lantavik.bsszjc_android.main.view;

class PptDisconnectRunnable implements Runnable {
    final PptViewerFragment owner;

    PptDisconnectRunnable(PptViewerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.errorView.isShown()) {
            owner.showError();
        }
    }
}
