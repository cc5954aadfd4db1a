/*
 * Maps the chosen grade row to that grade's code and passes the code to the web page through
 * iosfun, then closes the host's shared options picker.
 */
package com.lantavik.bsszjc_android.main.view;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lantavik.bsszjc_android.bean.GradeBean;

import java.util.List;

class GradePickerListener implements OptionsPickerView.OnOptionsSelectListener {
    final GradePickerRunnable grade;
    final List gradeData;

    GradePickerListener(GradePickerRunnable grade, List gradeData) {
        this.grade = grade;
        this.gradeData = gradeData;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // options1 indexes the same list whose keys filled the picker rows, so picking row 2 sends
        // the code of the third GradeBean entry.
        String selected = ((GradeBean.GradeEnumBean) gradeData.get(options1)).getCode();
        String script = "javascript:iosfun({type:'grade',data:'" + selected + "'})";
        grade.host.webView.loadUrl(script);
        grade.host.secondOptionsPicker.dismiss();
    }
}
