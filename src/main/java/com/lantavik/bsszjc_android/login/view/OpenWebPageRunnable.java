/*
 * Opens WebWrapperActivity at the tab index given when it was built.
 */
package com.lantavik.bsszjc_android.login.view;

class OpenWebPageRunnable implements Runnable {
    final LoginActivity activity;
    final int tabIndex;

    OpenWebPageRunnable(final LoginActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public void run() {
        WebWrapperActivity.start(activity, tabIndex);
    }
}
