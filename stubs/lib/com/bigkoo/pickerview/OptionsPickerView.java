/*
 * Part of the Android-PickerView replacement (see com.bigkoo.pickerview.view.BasePickerView): up to
 * three linked wheels of options; submit hands the three chosen positions to the listener.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;

    private final int selectOption;

    private final LinearLayout row;

    private NumberPicker wheel1, wheel2, wheel3;

    private List<T> items1;

    private List<List<T>> items2;

    private List<List<List<T>>> items3;

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        selectOption = builder.selectOption;
        addTitleBar(builder.title, builder.cancelColor, builder.submitColor);
        row = new LinearLayout(context);
        panel.addView(row);
    }

    public void setPicker(List<T> options) {
        setPicker(options, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        row.removeAllViews();
        wheel1 = wheel(row, texts(items1), selectOption);
        wheel2 = items2 == null ? null : wheel(row, new String[0], 0);
        wheel3 = items3 == null ? null : wheel(row, new String[0], 0);
        wheel1.setOnValueChangedListener((picker, old, now) -> linkFrom(1));
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener((picker, old, now) -> linkFrom(2));
        }
        linkFrom(1);
    }

    /** Fills the wheels right of the one that changed with the options under its choice. */
    private void linkFrom(int changed) {
        int i1 = wheel1.getValue();
        if (wheel2 != null && changed == 1) {
            setTexts(wheel2, texts(at(items2, i1)), 0);
        }
        if (wheel3 != null) {
            List<List<T>> level = at(items3, i1);
            setTexts(wheel3, texts(at(level, wheel2.getValue())), 0);
        }
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        return lists != null && index < lists.size() ? lists.get(index) : Collections.<E>emptyList();
    }

    private String[] texts(List<?> items) {
        String[] texts = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    @Override
    protected void onSubmit(View v) {
        listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(),
                wheel3 == null ? 0 : wheel3.getValue(), v);
    }

    public static class Builder {

        private final Context context;

        private final OnOptionsSelectListener listener;

        private String title = "";

        private int cancelColor = Color.BLUE;

        private int submitColor = Color.BLUE;

        private int selectOption;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        /** The first wheel's position when the picker opens. */
        public Builder setSelectOptions(int option) {
            selectOption = option;
            return this;
        }

        /** The wheels are the platform's, drawn in its own colours and size. */
        public Builder setDividerColor(int color) {
            return this;
        }

        /**
         * The colour is ignored in this stub, unlike Android-PickerView, which draws the text of
         * the centre item in it.
         */
        public Builder setTextColorCenter(int color) {
            return this;
        }

        /**
         * The size is ignored in this stub, unlike Android-PickerView, which sets the text size of
         * the wheels' items from it.
         */
        public Builder setContentTextSize(int size) {
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
