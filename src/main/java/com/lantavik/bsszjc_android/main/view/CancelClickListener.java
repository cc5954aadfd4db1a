/*
 * Closes the host fragment's birth-date picker without sending any value when the cancel view in
 * its custom layout is tapped.
 */
package com.lantavik.bsszjc_android.main.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final BirthDateLayoutListener layout;

    CancelClickListener(BirthDateLayoutListener layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.picker.host.timePicker.dismiss();
    }
}
