/*
 * Finishes the given WebWrapperActivity when run, closing that activity together with its web
 * content.
 */
package com.lantavik.bsszjc_android.login.view;

class FinishWebActivityRunnable implements Runnable {
    final WebWrapperActivity activity;

    FinishWebActivityRunnable(WebWrapperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
