/*
 * Opens WebWrapperActivity at a fixed tab index of 1.
 */
package com.lantavik.bsszjc_android.login.view;

class OpenWebRunnable implements Runnable {
    final LoginActivity activity;

    OpenWebRunnable(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebWrapperActivity.start(activity, 1);
    }
}
