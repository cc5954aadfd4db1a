/*
 * On a finish tap, asks the host fragment's time picker to hand back its current selection.
 */
package com.lantavik.bsszjc_android.main.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final BirthDateLayoutListener layout;

    ConfirmClickListener(BirthDateLayoutListener layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.picker.host.timePicker.returnData();
    }
}
