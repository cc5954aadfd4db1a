/*
 * Interface for the recite-word list screen, extending ToastService. It takes word data and
 * scores, and reports the selection and the recording and paused state. It also drives playback,
 * the recording, evaluating and submit prompts, and the exit dialog.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import com.lantavik.bsszjc_android.bean.response_bean.WordListResponseBean;
import com.lantavik.bsszjc_android.toast.ToastService;

import java.util.List;

public interface ReciteWordView extends ToastService {

    void release();

    void showDialog(String message);

    void setData(WordListResponseBean.DataBean mData);

    void showScore(float score);

    /**
     * Unlike WebViewFragmentView.updateParams, this takes a label and no grade, goods id or page
     * name.
     */
    void updateParams(String selectedId, String unit, String label, String bookId);

    void setRecording(boolean record);

    boolean isRecording();

    void playCurrent();

    void showStop();

    void showEvaluating();

    void onPlayCompleted();

    void showSubmit();

    String getSelectedId();

    String getUnit();

    String getBookId();

    void retryPlay();

    WordListResponseBean.DataBean getDataBean();

    List<WordListResponseBean.DataBean.VocabularyListBean>  getVocabularyList();

    boolean isExitDialogShown();

    void showDetail();

    void showExitDialog();

    boolean isRecordEnabled();

    boolean isPaused();

}
