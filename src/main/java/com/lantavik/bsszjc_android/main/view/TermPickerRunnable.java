/*
 * Shows a single-column term picker on the host fragment. Each volume's key is the row label, and
 * the listener keeps the same list so it can map the chosen row back to a code.
 */
package com.lantavik.bsszjc_android.main.view;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lantavik.bsszjc_android.bean.TermBean;

import java.util.ArrayList;
import java.util.List;

class TermPickerRunnable implements Runnable {
    final MainFragment host;
    final TermBean term;

    TermPickerRunnable(MainFragment host, TermBean term) {
        this.host = host;
        this.term = term;
    }

    @Override
    public void run() {
        List<TermBean.VolumeEnumBean> volumeData = term.getVolumeEnum();
        // Stored in the host's shared secondOptionsPicker field, which the listener uses to
        // dismiss it; this replaces any earlier picker there.
        host.secondOptionsPicker = new OptionsPickerView.Builder(host.getActivity(), new TermPickerListener(this, volumeData)).build();
        List<String> options = new ArrayList<>();
        for (TermBean.VolumeEnumBean enumBean : volumeData) {
            options.add(enumBean.getKey());
        }
        host.secondOptionsPicker.setPicker(options);
        host.secondOptionsPicker.show();
    }
}
