/*
 * Presenter contract for the word list screen. It covers loading the list, handling the data
 * source's replies, fetching and playing word audio, pronunciation evaluation and saving the list
 * locally, plus attach and detach from Attachable.
 */
package com.lantavik.bsszjc_android.recite_word.presenter;

import com.lantavik.bsszjc_android.base.Attachable;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;
import com.lantavik.bsszjc_android.bean.response_bean.WordListResponseBean;

import okhttp3.ResponseBody;

public interface WordListPresenter extends Attachable {
    void loadWordList();//加载单词列表

    void showNoWords(String msg);//服务器返回没有单词列表数据

    void onWordListLoaded(WordListResponseBean.DataBean dataBean);//成功获取到单词列表

    void handleAudioUrl(String wordVoice);//获取到私有存储空间音频路径

    void onDownloadResult(NormalResponseBean body, String fileName);//下载单词音频

    void showErrorToast(String msg);

    /**
     * The implementation writes the body under the current selection and unit folders, using the
     * second argument as the file name.
     */
    void saveAudioFile(ResponseBody body, String wordVoice);

    void showMessage(String msg);

    void loadWordAudio(String path);

    void stopPlayback();

    void startPlayback();

    void startWordEvaluation(String wordVoice, String wordText);

    void stopWordEvaluation();

    void cancelWordEvaluation();

    void saveWordList();
}
