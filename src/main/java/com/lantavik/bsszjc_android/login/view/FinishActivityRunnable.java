/*
 * Finishes the given WebWrapperActivity when run, closing the screen that shows the web page.
 */
package com.lantavik.bsszjc_android.login.view;

class FinishActivityRunnable implements Runnable {
    final WebWrapperActivity activity;

    FinishActivityRunnable(WebWrapperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
