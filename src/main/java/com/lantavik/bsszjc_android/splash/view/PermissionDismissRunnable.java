/*
 * Runs after the 1500 ms delay and hops onto the activity's UI thread, where
 * ShowPermissionRunnable starts the splash.
 */
package com.lantavik.bsszjc_android.splash.view;

class PermissionDismissRunnable implements Runnable {
    final PermissionDismissListener dismissListener;

    PermissionDismissRunnable(PermissionDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void run() {
        dismissListener.activity.runOnUiThread(new ShowPermissionRunnable(this));
    }
}
