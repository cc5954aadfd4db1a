package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.base.Attachable;
import com.lantavik.bsszjc_android.bean.response_bean.OralPracticeResponseBean;

/**
 * loadHotSpots starts the hot-spot load. The other two methods handle its outcome.
 */
public interface PracticeViewContract extends Attachable {
    void loadHotSpots();
    void showError(String message);
    void showPracticeData(OralPracticeResponseBean bean);
}
