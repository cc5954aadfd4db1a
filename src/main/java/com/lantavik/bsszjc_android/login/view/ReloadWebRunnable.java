/*
 * When run, calls openScanner on the wrapped activity and does nothing else.
 */
package com.lantavik.bsszjc_android.login.view;

class ReloadWebRunnable implements Runnable {
    final WebWrapperActivity activity;

    ReloadWebRunnable(WebWrapperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openScanner();
    }
}
