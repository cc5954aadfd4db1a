/*
 * Handles a confirmed three-level city pick. The three wheel positions index the nested list held
 * in the parent's options1, and the chosen CityBean's code and name are passed to the page's
 * iosfun as an area event, then the picker closes.
 */
package com.lantavik.bsszjc_android.main.view;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lantavik.bsszjc_android.bean.CityBean;

import java.util.List;

class CityPickerListener implements OptionsPickerView.OnOptionsSelectListener {

    final CityPickerRunnable parent;

    CityPickerListener(CityPickerRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        parent.fragment.webView.loadUrl("javascript:iosfun({type:'area',data:{areaCode:'"
                + ((CityBean)((List<List<CityBean>>)parent.options1.get(options1)).get(options2).get(options3)).getCityCode()
                + "',areaStr:'"
                + ((CityBean)((List<List<CityBean>>)parent.options1.get(options1)).get(options2).get(options3)).getCity()
                + "'}})");
        parent.fragment.optionsPicker.dismiss();
    }
}
