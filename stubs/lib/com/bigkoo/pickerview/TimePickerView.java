/*
 * Part of the Android-PickerView replacement (see com.bigkoo.pickerview.view.BasePickerView): year,
 * month, day (and hour, minute, second as the type asks) wheels within a date range, in the app's
 * own layout; returnData hands the date on the wheels to the listener.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;

    private final Calendar start;

    private final Calendar end;

    private final NumberPicker[] wheels = new NumberPicker[6];

    private View layout;

    private TimePickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        start = builder.start;
        end = builder.end;
        LinearLayout row = new LinearLayout(context);
        if (builder.layoutRes != 0) {
            layout = LayoutInflater.from(context).inflate(builder.layoutRes, panel, false);
            panel.addView(layout);
            if (builder.customListener != null) {
                builder.customListener.customLayout(layout);
            }
            int id = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
            View holder = id == 0 ? null : layout.findViewById(id);
            if (holder instanceof ViewGroup) {
                ((ViewGroup) holder).addView(row);
            } else {
                panel.addView(row);
            }
        } else {
            addTitleBar("", Color.BLUE, Color.BLUE);
            panel.addView(row);
        }
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            if (builder.type[i]) {
                wheels[i] = wheel(row, new String[0], 0);
                wheels[i].setOnValueChangedListener((picker, old, now) -> clamp());
            }
        }
        set(date);
    }

    /** Puts the date on the wheels, within the range. */
    private void set(Calendar date) {
        Calendar c = (Calendar) date.clone();
        if (start != null && c.before(start)) {
            c = (Calendar) start.clone();
        }
        if (end != null && c.after(end)) {
            c = (Calendar) end.clone();
        }
        range(c);
    }

    /** Sets each wheel's bounds for the values above it, then its labels. */
    private void range(Calendar c) {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) {
                continue;
            }
            // With no start, the year wheel starts at the calendar's least year, and with no end
            // it stops a hundred years after the shown date's year. Android-PickerView instead
            // defaults to the years 1900 through 2100.
            int min = i == 0 && start != null ? start.get(FIELDS[0]) : c.getActualMinimum(FIELDS[i]);
            int max = i == 0 ? (end != null ? end.get(FIELDS[0]) : c.get(FIELDS[0]) + 100) : c.getActualMaximum(FIELDS[i]);
            if (i > 0 && sameAbove(c, start, i)) {
                min = start.get(FIELDS[i]);
            }
            if (i > 0 && sameAbove(c, end, i)) {
                max = end.get(FIELDS[i]);
            }
            int value = Math.max(min, Math.min(max, c.get(FIELDS[i])));
            wheels[i].setDisplayedValues(null);
            wheels[i].setMinValue(min);
            wheels[i].setMaxValue(max);
            String[] labels = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                labels[v - min] = (FIELDS[i] == Calendar.MONTH ? v + 1 : v) + UNITS[i];
            }
            wheels[i].setDisplayedValues(labels);
            wheels[i].setValue(value);
            wheels[i].setWrapSelectorWheel(false);
            c.set(FIELDS[i], value);
        }
    }

    private static boolean sameAbove(Calendar c, Calendar bound, int index) {
        if (bound == null) {
            return false;
        }
        for (int i = 0; i < index; i++) {
            if (c.get(FIELDS[i]) != bound.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    private Calendar onWheels() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                    c.set(FIELDS[i], Math.min(wheels[i].getValue(), c.getActualMaximum(FIELDS[i])));
                } else {
                    c.set(FIELDS[i], wheels[i].getValue());
                }
            }
        }
        return c;
    }

    private void clamp() {
        range(onWheels());
    }

    /** Hands the date on the wheels to the listener. */
    public void returnData() {
        listener.onTimeSelect(onWheels().getTime(), layout);
    }

    @Override
    protected void onSubmit(View v) {
        listener.onTimeSelect(onWheels().getTime(), v);
    }

    public static class Builder {

        private final Context context;

        private final OnTimeSelectListener listener;

        private Calendar date;

        private Calendar start;

        private Calendar end;

        private int layoutRes;

        private CustomListener customListener;

        private boolean[] type = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        /** The app's own layout for the panel; its view with id "timepicker" holds the wheels. */
        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** The wheels carry their unit in each label. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /** The wheels are the platform's, drawn in its own colours. */
        public Builder setDividerColor(int color) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
