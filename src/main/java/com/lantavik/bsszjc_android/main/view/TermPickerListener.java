/*
 * Maps the chosen volume row to that volume's code and passes the code to the web page through
 * iosfun, then closes the host's shared options picker.
 */
package com.lantavik.bsszjc_android.main.view;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lantavik.bsszjc_android.bean.TermBean;

import java.util.List;

class TermPickerListener implements OptionsPickerView.OnOptionsSelectListener {
    final TermPickerRunnable term;
    final List volumeData;

    TermPickerListener(TermPickerRunnable term, List volumeData) {
        this.term = term;
        this.volumeData = volumeData;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // options1 indexes the same list whose keys filled the picker rows, so picking row 0 sends
        // the code of the first VolumeEnumBean.
        String selected = ((TermBean.VolumeEnumBean) volumeData.get(options1)).getCode();
        String script = "javascript:iosfun({type:'term',data:'" + selected + "'})";
        term.host.webView.loadUrl(script);
        term.host.secondOptionsPicker.dismiss();
    }
}
