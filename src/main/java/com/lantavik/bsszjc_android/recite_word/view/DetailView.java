/*
 * Contract for the lesson result screen: it exposes the book and selected ids, accepts lesson
 * details, unit text, a star count and a word list, and can go back or release itself, with toasts
 * from ToastService.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import com.lantavik.bsszjc_android.bean.response_bean.WordListResponseBean;
import com.lantavik.bsszjc_android.toast.ToastService;

import java.util.List;

public interface DetailView extends ToastService {

    void setDetails(String selectedId, String label, String bookId);

    String getBookId();

    String getSelectedId();

    void setUnitLessonText(CharSequence text);

    void setStarRating(int starCount);

    void showWordList(List<WordListResponseBean.DataBean.VocabularyListBean> vocabularyList);

    void release();


    void goBack();
}
