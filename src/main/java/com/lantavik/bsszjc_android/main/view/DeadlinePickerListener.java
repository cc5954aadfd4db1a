/*
 * Handles a chosen homework deadline: a choice on day 0 whose hour is not after the current hour
 * is rejected with a toast, and any other choice is sent to the page as a homeworkDeadline message
 * before the picker closes.
 */
package com.lantavik.bsszjc_android.main.view;

import android.view.View;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.widget.picker.DateSelectListener;

import java.util.Date;

class DeadlinePickerListener implements DateSelectListener {
    final ReadBookRunnableHolder picker;

    DeadlinePickerListener(ReadBookRunnableHolder homeworkDeadlinePicker) {
        this.picker = homeworkDeadlinePicker;
    }

    @Override
    public void onDateSelected(int date, int time, int dateDes, View view) {
        // Date 0 is today: the chosen hour has to lie ahead of the current one
        if (date == 0) {
            int hours = new Date().getHours();
            // Example: at 14:40, time 14 is rejected and 15 is accepted, so the current hour
            // itself is never allowed.
            if (time <= hours) {
                picker.fragment.showToast(picker.fragment.getString(R.string.work_deadline_is_before_cent_time), true, 0);
                return;
            }
        }
        String deadlineJson = "javascript:iosfun({\"type\":\"homeworkDeadline\",\"data\":{\"date\":\"" + date + "\",\"time\":\"" + time + "\"}})";
        picker.fragment.showToast(deadlineJson);
        picker.fragment.webView.loadUrl(deadlineJson);
        // Reached only on success, so after a rejection the picker stays open for another choice.
        picker.fragment.deadlinePicker.dismiss();
    }
}
