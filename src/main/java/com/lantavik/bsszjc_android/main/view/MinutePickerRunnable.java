/*
 * Builds and shows a minute picker on the host fragment with rows for 1 through 20 minutes, with
 * the row for the given selection picked at the start.
 */
package com.lantavik.bsszjc_android.main.view;

import android.graphics.Color;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lantavik.bsszjc_android.R;

import java.util.ArrayList;

class MinutePickerRunnable implements Runnable {
    final MainFragment host;
    final int selection;

    MinutePickerRunnable(MainFragment host, int selection) {
        this.host = host;
        this.selection = selection;
    }

    @Override
    public void run() {
        ArrayList<String> options = new ArrayList<>();
        // Rows are zero-based, so selection 5 preselects index 4, the 5-minute row. The listener
        // holds this same list instance, which the loop below fills before setPicker is called.
        host.secondOptionsPicker = new OptionsPickerView.Builder(host.getActivity(), new MinutePickerListener(this, options)).setCancelColor(Color.BLACK).setSubmitColor(Color.BLACK).setDividerColor(host.getResources().getColor(R.color.recite_word_blue)).setSelectOptions(selection - 1).build();
        // Runs from 1 to 20 inclusive, which gives 20 rows.
        for (int minute = 1; minute < 21; ++minute) {
            options.add(minute + "分钟");
        }
        host.secondOptionsPicker.setPicker(options);
        host.secondOptionsPicker.show();
    }
}
