/*
 * Shows a three-row options picker on the host fragment. It is stored in the shared
 * secondOptionsPicker field so SexPickerListener can dismiss it.
 */
package com.lantavik.bsszjc_android.main.view;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

class SexPickerRunnable implements Runnable {
    final MainFragment host;

    SexPickerRunnable(MainFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.secondOptionsPicker = new OptionsPickerView.Builder(host.getActivity(), new SexPickerListener(this)).build();
        List<String> options = new ArrayList<>();
        // Row order matters: the listener sends the row index plus one, so these three rows map to
        // 1, 2 and 3 in this order.
        options.add("男");
        options.add("女");
        options.add("保密");
        host.secondOptionsPicker.setPicker(options);
        host.secondOptionsPicker.show();
    }
}
