package com.lantavik.bsszjc_android.recite_word.view;

import com.lantavik.bsszjc_android.bean.response_bean.WordListResponseBean;
import com.lantavik.bsszjc_android.toast.ToastService;

import java.util.List;

/**
 * View contract for the word-recitation screen. Because it extends ToastService, implementers must
 * also supply toast display.
 */
public interface ReciteWordView extends ToastService {

    void showEmpty();

    void showError(String error);

    void showData(WordListResponseBean.DataBean mData);

    void setProgress(float progress);

    void showWord(String word, String audio, String image, String parentImage);

    void setRecording(boolean record);

    boolean isPlaying();

    void playAudio();

    void resetRecord();

    void stopRecording();

    void hideRecord();

    void submitRecord();

    String getWordText();

    String getBookId();

    String getGoodsId();

    void showCatalog();

    WordListResponseBean.DataBean getDataBean();

    List<WordListResponseBean.DataBean.VocabularyListBean>  getVocabularyList2();

    boolean isSubmitted();

    void showResult();

    void hideResult();

    boolean isRecordEnabled();

    boolean isFinished();

}
