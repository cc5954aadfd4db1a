/*
 * Builds the city picker and shows it, storing it in fragment.optionsPicker so CityPickerListener
 * can dismiss it after a pick.
 */
package com.lantavik.bsszjc_android.main.view;

import android.graphics.Color;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.List;

class CityPickerRunnable implements Runnable {

    final MainFragment fragment;
    final List options1;
    final List options2;
    final List options3;

    CityPickerRunnable(MainFragment fragment, List options1, List options2, List options3) {
        this.fragment = fragment;
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    @Override
    public void run() {
        //条件选择器选择回调
        OptionsPickerView.OnOptionsSelectListener listener = new CityPickerListener(this);
        //条件选择器初始化
        fragment.optionsPicker = new OptionsPickerView.Builder(fragment.getActivity(), listener)
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                .setContentTextSize(20)
                .build();
        // The picker library takes first-, second- and third-level lists in that order. So
        // options2 is the top level, options3 the second level, and options1 the two-deep third
        // level that the listener indexes.
        fragment.optionsPicker.setPicker(options2, options3, options1);
        fragment.optionsPicker.show();
    }
}
