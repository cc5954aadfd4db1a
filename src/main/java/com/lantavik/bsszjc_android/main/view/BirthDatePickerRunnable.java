/*
 * Builds and shows the birth-date picker on the host fragment. The picker is stored in the host's
 * timePicker field so the confirm, cancel and select listeners can later reach it and dismiss it.
 */
package com.lantavik.bsszjc_android.main.view;

import android.graphics.Color;

import com.bigkoo.pickerview.TimePickerView;
import com.lantavik.bsszjc_android.R;

import java.util.Calendar;

class BirthDatePickerRunnable implements Runnable {
    final MainFragment host;

    BirthDatePickerRunnable(MainFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The earliest date that can be picked is 1 January 1920; Calendar months are zero-based,
        // so 0 is January.
        startDate.set(1920, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // The range ends on today's date, so no future birth date can be picked.
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        // Only the year, month and day columns are shown; the hour, minute and second columns are
        // turned off.
        host.timePicker = new TimePickerView.Builder(host.getActivity(), new BirthDateSelectListener(this))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new BirthDateLayoutListener(this))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(true)
                .setDividerColor(Color.LTGRAY)
                .build();
        host.timePicker.show();
    }
}
