/*
 * Contract for the explanation screen: load an exercise's details by id, then show them or an
 * error message.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.base.Attachable;
import com.lantavik.bsszjc_android.bean.response_bean.EnglishHomeworkResponseBean;

public interface ExplanationPresenter extends Attachable {
    void showExplanation(EnglishHomeworkResponseBean.DataBean bean);

    void showError(String message);

    void loadExplanation();
}
