/*
 * Reaches the activity through PermissionDismissRunnable and its PermissionDismissListener, then
 * calls startSplash() on it.
 */
package com.lantavik.bsszjc_android.splash.view;

/**
 * 在UI线程中进入闪屏流程
 */
class ShowPermissionRunnable implements Runnable {
    final PermissionDismissRunnable runnable;

    ShowPermissionRunnable(PermissionDismissRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.dismissListener.activity.startSplash();
    }
}
