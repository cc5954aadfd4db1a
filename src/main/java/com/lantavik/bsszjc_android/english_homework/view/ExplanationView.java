/*
 * Operations on the explanation screen: homework data and display fields go in, the page title and
 * exercise id come back out, release ends its use, and toasts come from ToastService.
 */
package com.lantavik.bsszjc_android.english_homework.view;

import com.lantavik.bsszjc_android.bean.response_bean.EnglishHomeworkResponseBean;
import com.lantavik.bsszjc_android.toast.ToastService;

public interface ExplanationView extends ToastService {
    void showHomework(EnglishHomeworkResponseBean.DataBean data);

    void setTitle(String title);

    void setTime(String time);

    void setReadCount(int count);
    void showStartButton(boolean visibility);

    String getPageTitle();
    void release();

    String getExerciseId();
}
