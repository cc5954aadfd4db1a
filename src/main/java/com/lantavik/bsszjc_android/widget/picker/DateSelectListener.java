package com.lantavik.bsszjc_android.widget.picker;

import android.view.View;

/**
 * Hears the deadline that a CityPickerView's user chose.
 */
public interface DateSelectListener {

    /**
     * @param date    days from today, 0 being today
     * @param time    the hour of the day, 0 to 23
     * @param dateDes the chosen day's day of the month
     */
    void onDateSelected(int date, int time, int dateDes, View view);
}
