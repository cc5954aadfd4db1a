/*
 * Calls that the presenter and EvaluationListener make on the screen, plus the toast calls
 * inherited from ToastService. Playback calls are retryPlay after audio is prepared and
 * playCurrent after a download is saved.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import com.lantavik.bsszjc_android.bean.response_bean.WordListResponseBean;
import com.lantavik.bsszjc_android.toast.ToastService;

import java.util.List;

/**
 * What the presenter needs from the screen.
 */
public interface WordListView extends ToastService {
    void updateParams(String selectedId, String unit, String label, String bookId);


    void setData(WordListResponseBean.DataBean dataBean);

    void showDialog(String message);

    void retryPlay();

    /**
     * EvaluationListener checks isPressed when speech ends and clears it on timeout or error.
     */
    void setPressed(boolean pressed);

    void release();

    boolean isPressed();

    void showScore(float score);

    void playCurrent();

    void showStop();

    void showEvaluating();

    void stopPlaying();

    String getBookId();

    String getSelectedId();

    List<WordListResponseBean.DataBean.VocabularyListBean> getVocabularyList();

    String getUnit();

    /**
     * Read by saveWordList and serialised to JSON.
     */
    WordListResponseBean.DataBean getData();
}
