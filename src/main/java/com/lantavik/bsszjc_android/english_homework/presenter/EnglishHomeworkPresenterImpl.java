/*
 * Drives the English homework screen, standing between its view and a HomeworkModelImpl. Each
 * request method reads passport_id from shared preferences, takes the exercise id from the view
 * and hands both to the model; the matching onSuccess or onFail method then updates the view. When
 * the progress list arrives, the presenter works out the next question and pass from the homework
 * data held by the view. After detach() the view and model are null, so later requests and replies
 * only log.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.EnglishHomeworkDidProgressResponseBean;
import com.lantavik.bsszjc_android.bean.response_bean.EnglishHomeworkResponseBean;
import com.lantavik.bsszjc_android.english_homework.model.HomeworkModel;
import com.lantavik.bsszjc_android.english_homework.model.HomeworkModelImpl;
import com.lantavik.bsszjc_android.english_homework.view.EnglishHomeworkActivity;
import com.lantavik.bsszjc_android.english_homework.view.EnglishHomeworkView;
import com.lantavik.bsszjc_android.english_homework.view.UploadRecordService;
import com.lantavik.bsszjc_android.util.SharedPrefsHelper;

import java.util.List;

import javax.inject.Inject;

@SuppressLint("LongLogTag")
public class EnglishHomeworkPresenterImpl implements HomeworkPresenter {
    private static final String TAG = "EnglishHomeworkPresenterImpl";

    private EnglishHomeworkView view;
    private HomeworkModel model;

    /**
     * Homework content (essay list, word list, required repetition count), copied from the view
     * when progress arrives. showNextQuestion dereferences it, so it must be set before that call.
     */
    private EnglishHomeworkResponseBean.DataBean homework;
    private List<EnglishHomeworkDidProgressResponseBean.DataBean> progress;

    @Inject
    public EnglishHomeworkPresenterImpl(EnglishHomeworkView view) {
        this.view = view;
        // The model is constructed with this presenter so it can report back through the onSuccess
        // and onFail methods.
        model = new HomeworkModelImpl(this);
    }

    /**
     * Releases the model once and drops both references. A second call finds model null and does
     * nothing more.
     */
    @Override
    public void detach() {
        view = null;
        if (model != null) {
            model.release();
            model = null;
        }
    }

    @Override
    public void attach() {

    }

    @Override
    public void listStudentQuestion() {
        // The passport_id value is sent on every request. It is read even when the view is
        // already gone.
        String passportId = SharedPrefsHelper.getString2(App.getAppContext(), "passport_id");
        if (view != null) {
            String exerciseId = view.getExerciseId();
            if (model != null) {
                model.listStudentQuestion(passportId, exerciseId);
            } else {
                Log.e(TAG, "mModel == null");
            }
        } else {
            Log.e(TAG, "mView == null");
        }
    }

    /**
     * Stores the progress and snapshots the homework from the view before choosing the next step,
     * because showNextQuestion reads both homework and view.
     */
    @Override
    public void onSuccessListStudentQuestion(List<EnglishHomeworkDidProgressResponseBean.DataBean> progress) {
        this.progress = progress;
        if (view != null) {
            homework = view.getHomeworkData();
            showNextQuestion(progress);
        } else {
            Log.e(TAG, "mView == null");
        }
    }

    // Step 1 is the essay list, step 2 the word list; (-1, -1, -1) means everything is done.
    private void showNextQuestion(List<EnglishHomeworkDidProgressResponseBean.DataBean> progress) {
        // With no answers yet, the exercise starts at question 0, pass 1. It starts with the
        // essays, or with the words if the essay list is null or empty.
        if (progress == null || progress.size() == 0) {
            if (homework.getEssay() != null && homework.getEssay().size() > 0) {
                view.updateStep(EnglishHomeworkActivity.STEP_ESSAY, 0, 1);
            } else {
                view.updateStep(EnglishHomeworkActivity.STEP_WORD, 0, 1);
            }
            return;
        }

        // Only the last list entry is used. Its question id locates the position, and its times
        // value says how many passes of that question are done.
        String id = progress.get(progress.size() - 1).getQuestionId();
        int times = progress.get(progress.size() - 1).getTimes();

        if ((homework.getWord() != null)) {
            // Last answered question is a word question
            int k = homework.getWord().size() - 1;
            // The search runs from the end. A match decides the step and returns, while no match
            // falls through to the essay search. Example with count 3 and four words: an id at
            // index 1 with times 2 gives (STEP_WORD, 1, 3); with times 3 it gives (STEP_WORD, 2,
            // 1); an id at index 3 with times 3 gives (-1, -1, -1).
            for (int i = k; i >= 0; i--) {
                if (id.equals(homework.getWord().get(i).getId())) {
                    // A finished question moves on to the next index at pass 1. An unfinished one
                    // repeats the same index with pass times + 1.
                    if (homework.getCount() == times) {
                        if (i == homework.getWord().size() - 1) {
                            view.updateStep(-1, -1, -1);
                        } else {
                            view.updateStep(EnglishHomeworkActivity.STEP_WORD, i + 1, 1);
                        }
                    } else {
                        view.updateStep(EnglishHomeworkActivity.STEP_WORD, i, times + 1);
                    }
                    return;
                }
            }
        }

        // Last answered question is an essay question
        int k = homework.getEssay().size() - 1;
        // Same rule as the word search, except that finishing the last essay moves on to word 0,
        // pass 1, when words exist. If the id matches neither list, no step is sent.
        for (int i = k; i >= 0; i--) {
            if (id.equals(homework.getEssay().get(i).getId())) {
                if (homework.getCount() == times) {
                    if (i == homework.getEssay().size() - 1) {
                        // Essays are done: continue with the word questions if there are any
                        if (homework.getWord() != null && homework.getWord().size() > 0) {
                            view.updateStep(EnglishHomeworkActivity.STEP_WORD, 0, 1);
                        } else {
                            view.updateStep(-1, -1, -1);
                        }
                    } else {
                        view.updateStep(EnglishHomeworkActivity.STEP_ESSAY, i + 1, 1);
                    }
                } else {
                    view.updateStep(EnglishHomeworkActivity.STEP_ESSAY, i, times + 1);
                }
                return;
            }
        }
    }

    @Override
    public void onFailListStudentQuestion(String message) {
        if (view != null) {
            view.showToast(message, true, 1);
        } else {
            Log.e(TAG, "mView == null");
        }
    }

    /**
     * Asks the model for the time already spent on this exercise. A successful reply is handed to
     * the view as its saved duration.
     */
    @Override
    public void queryStudentExerciseUserTime() {
        String passportId = SharedPrefsHelper.getString2(App.getAppContext(), "passport_id");
        if (view != null) {
            String exerciseId = view.getExerciseId();
            if (model != null) {
                model.queryStudentExerciseUserTime(passportId, exerciseId);
            } else {
                Log.e(TAG, "mModel == null");
            }
        } else {
            Log.e(TAG, "mView == null");
        }
    }

    @Override
    public void onSuccessQueryStudentExerciseUserTime(long duration) {
        if (view != null) {
            view.setSavedDuration(duration);
        } else {
            Log.e(TAG, "mView == null");
        }
    }

    @Override
    public void onFailQueryStudentExerciseUserTime(String message) {
        if (view != null) {
            view.showToast(message);
        } else {
            Log.e(TAG, "mView == null");
        }
    }

    /**
     * Sends the view's current total duration along with the record info. On success that same
     * info is queued on the view; on failure the explanation fragment is shown.
     */
    @Override
    public void updateStudentExerciseUserTime(UploadRecordService.UploadRecordBean info) {
        String passportId = SharedPrefsHelper.getString2(App.getAppContext(), "passport_id");
        if (view != null) {
            String exerciseId = view.getExerciseId();
            long useTime = view.getTotalDuration();
            if (model != null) {
                model.updateStudentExerciseUserTime(passportId, exerciseId, useTime, info);
            } else {
                Log.e(TAG, "mModel == null");
            }
        } else {
            Log.e(TAG, "mView == null");
        }
    }

    @Override
    public void onSuccessUpdateStudentExerciseUserTime(UploadRecordService.UploadRecordBean info) {
        if (view != null) {
            Log.d(TAG, "onSuccessUpdateStudentExerciseUserTime(" + info.toString() + ")");
            // The toast reads getTotalDuration() again at reply time rather than using the value
            // that was sent.
            view.showToast("onSuccessUpdateStudentExerciseUserTime(" + view.getTotalDuration() + ")");
            // The record is queued only after the time update has been reported as successful.
            view.enqueueRecord(info);
        } else {
            Log.e(TAG, "mView == null");
        }
    }

    @Override
    public void onFailUpdateStudentExerciseUserTime(String message) {
        if (view != null) {
            view.showToast(message, true, 1);
            view.showExplanationFragment();
        } else {
            Log.e(TAG, "mView == null");
        }
    }

    /**
     * Final save of the exercise. Success finishes the screen with the exercise id as its result;
     * failure only shows a toast.
     */
    @Override
    public void saveStudentExerciseEnglish() {
        String passportId = SharedPrefsHelper.getString2(App.getAppContext(), "passport_id");
        if (view != null) {
            String exerciseId = view.getExerciseId();
            if (model != null) {
                model.saveStudentExerciseEnglish(passportId, exerciseId);
            } else {
                Log.e(TAG, "mModel == null");
            }
        } else {
            Log.e(TAG, "mView == null");
        }
    }

    @Override
    public void onSuccessSaveStudentExerciseEnglish() {
        if (view != null) {
            view.finishWithResult(view.getExerciseId());
        } else {
            Log.e(TAG, "mView == null");
        }
    }

    @Override
    public void onFailSaveStudentExerciseEnglish(String message) {
        if (view != null) {
            view.showToast(message);
        } else {
            Log.e(TAG, "mView == null");
        }
    }
}
