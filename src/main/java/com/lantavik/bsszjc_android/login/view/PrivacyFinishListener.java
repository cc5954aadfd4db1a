/*
 * Closes its PrivacyViewActivity when the view it is attached to is clicked.
 */
package com.lantavik.bsszjc_android.login.view;

import android.view.View;

class PrivacyFinishListener implements View.OnClickListener {
    final PrivacyViewActivity activity;

    PrivacyFinishListener(PrivacyViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
