/*
 * Wires the custom birth-date picker layout: the finish view confirms the chosen date and the
 * cancel view closes the picker, both through the shared picker runnable.
 */
package com.lantavik.bsszjc_android.main.view;

import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.lantavik.bsszjc_android.R;

class BirthDateLayoutListener implements CustomListener {
    final BirthDatePickerRunnable picker;

    BirthDateLayoutListener(BirthDatePickerRunnable picker) {
        this.picker = picker;
    }

    @Override
    public void customLayout(View v) {
        v.findViewById(R.id.tv_finish).setOnClickListener(new ConfirmClickListener(this));
        v.findViewById(R.id.tv_cancel).setOnClickListener(new CancelClickListener(this));
    }
}
