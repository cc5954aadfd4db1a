/*
 * Builds a two-level picker from the current calendar: seven days starting today, each with the 24
 * whole hours. The constructor fills the day labels, the hour lists and the day-of-month table in
 * one pass, so their indexes line up. A selection is passed on as the two indexes plus the chosen
 * day's day of the month.
 */
package com.lantavik.bsszjc_android.widget;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lantavik.bsszjc_android.widget.picker.DateSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The homework deadline picker: a day of the coming week and an hour of it. The choice goes to the
 * listener, which closes the picker once it accepts the deadline.
 */
public class CityPickerView implements OptionsPickerView.OnOptionsSelectListener {

    private static final int DAYS = 7;

    private final DateSelectListener listener;

    private final OptionsPickerView<String> picker;

    /**
     * Holds the day of the month for each first-column index, because the labels for today and
     * tomorrow don't show the date.
     */
    private final List<Integer> daysOfMonth = new ArrayList<>();

    public CityPickerView(Context context, DateSelectListener listener) {
        this.listener = listener;
        picker = new OptionsPickerView.Builder(context, this).setTitleText("截止时间").build();
        List<String> days = new ArrayList<>();
        List<List<String>> hours = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < DAYS; i++) {
            days.add(i == 0 ? "今天" : i == 1 ? "明天" : (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日");
            daysOfMonth.add(day.get(Calendar.DAY_OF_MONTH));
            List<String> dayHours = new ArrayList<>();
            for (int hour = 0; hour < 24; hour++) {
                dayHours.add(hour + ":00");
            }
            hours.add(dayHours);
            // add rolls over month ends: starting on the 30th of a 30-day month, the table holds
            // 30, 1, 2 and so on.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        picker.setPicker(days, hours, null);
    }

    public void show() {
        picker.show();
    }

    public void dismiss() {
        picker.dismiss();
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        listener.onDateSelected(options1, options2, daysOfMonth.get(options1), v);
    }
}
