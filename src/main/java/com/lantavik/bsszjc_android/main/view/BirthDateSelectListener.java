/*
 * Sends a picked birth date into the host's web page as epoch milliseconds through the page's
 * iosfun callback, then closes the picker.
 */
package com.lantavik.bsszjc_android.main.view;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

class BirthDateSelectListener implements TimePickerView.OnTimeSelectListener {
    final BirthDatePickerRunnable picker;

    BirthDateSelectListener(BirthDatePickerRunnable picker) {
        this.picker = picker;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // A date at 1970-01-01T00:00:01Z, for example, is sent as data:'1000'.
        String script = "javascript:iosfun({type:'birthDate',data:'" + date.getTime() + "'})";
        picker.host.webView.loadUrl(script);
        picker.host.timePicker.dismiss();
    }
}
