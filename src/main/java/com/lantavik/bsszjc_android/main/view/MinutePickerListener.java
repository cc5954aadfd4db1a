/*
 * Sends the chosen minute row's label text to the web page through iosfun, then closes the host's
 * shared options picker.
 */
package com.lantavik.bsszjc_android.main.view;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;

class MinutePickerListener implements OptionsPickerView.OnOptionsSelectListener {
    final MinutePickerRunnable minute;
    final ArrayList minutes;

    MinutePickerListener(MinutePickerRunnable minute, ArrayList minutes) {
        this.minute = minute;
        this.minutes = minutes;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // The whole label is sent, digits and suffix together, so picking row 0 sends '1分钟'.
        String selected = (String) this.minutes.get(options1);
        String script = "javascript:iosfun({type:'minute',data:'" + selected + "'})";
        minute.host.webView.loadUrl(script);
        minute.host.secondOptionsPicker.dismiss();
    }
}
