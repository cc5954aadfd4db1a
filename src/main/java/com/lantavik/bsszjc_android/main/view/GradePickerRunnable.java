/*
 * Shows a single-column grade picker on the host fragment. Each grade's key is the row label, and
 * the listener keeps the same list so it can map the chosen row back to a code.
 */
package com.lantavik.bsszjc_android.main.view;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lantavik.bsszjc_android.bean.GradeBean;

import java.util.ArrayList;
import java.util.List;

class GradePickerRunnable implements Runnable {
    final MainFragment host;
    final GradeBean grade;

    GradePickerRunnable(MainFragment host, GradeBean grade) {
        this.host = host;
        this.grade = grade;
    }

    @Override
    public void run() {
        List<GradeBean.GradeEnumBean> gradeData = grade.getGradeEnum();
        // Stored in the host's shared secondOptionsPicker field, which the listener uses to
        // dismiss it; this replaces any picker the other option runnables left there.
        host.secondOptionsPicker = new OptionsPickerView.Builder(host.getActivity(), new GradePickerListener(this, gradeData)).build();
        List<String> options = new ArrayList<>();
        for (GradeBean.GradeEnumBean enumBean : gradeData) {
            options.add(enumBean.getKey());
        }
        host.secondOptionsPicker.setPicker(options);
        host.secondOptionsPicker.show();
    }
}
