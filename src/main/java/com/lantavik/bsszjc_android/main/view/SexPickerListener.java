/*
 * Sends the picked row to the web page as a one-based number through iosfun, then closes the
 * host's shared options picker.
 */
package com.lantavik.bsszjc_android.main.view;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

class SexPickerListener implements OptionsPickerView.OnOptionsSelectListener {
    final SexPickerRunnable picker;

    SexPickerListener(SexPickerRunnable picker) {
        this.picker = picker;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // The row index plus one is sent, so rows 0, 1 and 2 send '1', '2' and '3'.
        String script = "javascript:iosfun({type:'sex',data:'" + (options1 + 1) + "'})";
        picker.host.webView.loadUrl(script);
        picker.host.secondOptionsPicker.dismiss();
    }
}
