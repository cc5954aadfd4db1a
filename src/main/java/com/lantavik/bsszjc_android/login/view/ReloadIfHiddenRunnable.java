/*
 * When run, shows the activity's network error view unless it is already shown, so repeated posts
 * don't trigger it again.
 */
package com.lantavik.bsszjc_android.login.view;

class ReloadIfHiddenRunnable implements Runnable {
    final WebWrapperActivity activity;

    ReloadIfHiddenRunnable(WebWrapperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.networkErrorView.isShown()) {
            activity.showNetworkError();
        }
    }
}
