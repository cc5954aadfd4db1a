package com.lantavik.bsszjc_android.login.view;

import android.view.View;

/**
 * Handles a click by calling the activity's showNetworkError, so the error view appears.
 */
class WebCloseClickListener implements View.OnClickListener {
    final WebWrapperActivity activity;

    WebCloseClickListener(WebWrapperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showNetworkError();
    }
}
