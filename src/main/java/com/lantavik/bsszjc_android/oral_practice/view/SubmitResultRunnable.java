/*
 * Runnable that holds a result text with its audio path, name and id, and passes all four to the
 * CatalogWebViewFragment host's onResultReady when run. With no host set, the result is dropped
 * without notice.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

class SubmitResultRunnable implements Runnable {
    final CatalogWebViewFragment owner;
    /**
     * Values are fixed at construction, so run delivers them unchanged even when it executes
     * later.
     */
    final String text;
    final String audioPath;
    final String audioName;
    final String audioId;

    SubmitResultRunnable(CatalogWebViewFragment owner, String text, String audioPath, String audioName, String audioId) {
        this.owner = owner;
        this.text = text;
        this.audioPath = audioPath;
        this.audioName = audioName;
        this.audioId = audioId;
    }

    @Override
    public void run() {
        if (owner.host != null) {
            owner.host.onResultReady(text, audioPath, audioName, audioId);
        }
    }
}
