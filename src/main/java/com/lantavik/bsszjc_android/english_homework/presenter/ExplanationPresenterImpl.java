/*
 * Loads an exercise's details through an ExplanationModelImpl and fills the explanation view with
 * its name, formatted creation time, repetition count and content, then enables the start button.
 * The model is constructed with this presenter so that it can call showExplanation or showError.
 * After detach() the view and model are null and calls only log.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.lantavik.bsszjc_android.bean.response_bean.EnglishHomeworkResponseBean;
import com.lantavik.bsszjc_android.english_homework.model.ExplanationModel;
import com.lantavik.bsszjc_android.english_homework.model.ExplanationModelImpl;
import com.lantavik.bsszjc_android.english_homework.view.ExplanationView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

@SuppressLint("LongLogTag")
public class ExplanationPresenterImpl implements ExplanationPresenter {
    private static final String TAG = "ExplanationPresenterImpl";

    private ExplanationView view;
    private ExplanationModel model;

    @Inject
    public ExplanationPresenterImpl(ExplanationView view) {
        this.view = view;
        model = new ExplanationModelImpl(this);
    }

    /**
     * A repeated detach() finds the model already released and only logs.
     */
    @Override
    public void detach() {
        view = null;
        if (model != null) {
            model.release();
            model = null;
        } else {
            Log.e(TAG, "mModel == null");
        }
    }

    @Override
    public void attach() {

    }

    @Override
    public void loadExplanation() {
        if (view != null) {
            String exerciseId = view.getExerciseId();
            if (model != null) {
                model.listEnglishQuestionInfo(exerciseId);
            } else {
                Log.e(TAG, "mModel == null");
            }
        } else {
            Log.e(TAG, "mView == null");
        }
    }

    @Override
    public void showExplanation(EnglishHomeworkResponseBean.DataBean bean) {
        if (view != null) {
            view.setTitle(bean.getName());
            view.setTime(formatDate(bean.getCreateTime()));
            // Shows the homework count, the same value EnglishHomeworkPresenterImpl compares with
            // an answer's times to decide that a question is finished.
            view.setReadCount(bean.getCount());
            view.showHomework(bean);
            view.showStartButton(true);
        } else {
            Log.e(TAG, "mView == null");
        }
    }

    @Override
    public void showError(String message) {
        if (view != null) {
            view.showToast(message, true, 0);
        } else {
            Log.e(TAG, "mView == null");
        }
    }

    /**
     * Builds a string of zero-padded month and day, weekday name and 24-hour time, separated by
     * spaces. Both the formatters and the calendar use the device's default time zone.
     */
    private String formatDate(long time) {
        // Indexed by Calendar.DAY_OF_WEEK modulo 7 (Saturday = 7 maps to 0)
        String[] weekTable = new String[] {
                "周六", "周日", "周一", "周二", "周三", "周四", "周五"
        };

        Date date = new Date(time);
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        String s1 = dateFormat1.format(date);

        Calendar c = Calendar.getInstance();
        c.setTime(date);

        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7. Wednesday gives 4 % 7 = 4, the fifth
        // table entry, and Saturday wraps to index 0.
        int w = c.get(Calendar.DAY_OF_WEEK);
        String s2 = weekTable[w % 7];

        SimpleDateFormat dateFormat3 = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String s3 = dateFormat3.format(date);

        return s1 + " " + s2 + " " + s3;
    }
}
