package com.lantavik.bsszjc_android.recite_word.presenter;

import com.lantavik.bsszjc_android.base.Attachable;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;
import com.lantavik.bsszjc_android.bean.response_bean.WordListResponseBean;

import okhttp3.ResponseBody;

/**
 * Declares the same operations as WordListPresenter. WordListPresenterImpl implements that
 * interface, not this one.
 */
public interface WordListViewContract extends Attachable {
    /**
     * 加载单词列表
     */
    void loadWordList();

    /**
     * 服务器返回没有单词列表数据
     *
     * @param msg 消息
     */
    void showNoWords(String msg);

    /**
     * 成功获取到单词列表
     *
     * @param dataBean 单词数据实例
     */
    void onWordListLoaded(WordListResponseBean.DataBean dataBean);

    /**
     * Receives the word's voice name, to be resolved into a private storage url.
     */
    void handleAudioUrl(String wordVoice);

    void onDownloadResult(NormalResponseBean body, String fileName);

    /**
     * 显示错误消息
     *
     * @param msg 错误消息
     */
    void showErrorToast(String msg);

    /**
     * fileName is the name the audio is written under, inside the book's folder.
     */
    void saveAudioFile(ResponseBody body, String fileName);

    /**
     * 显示普通消息
     *
     * @param msg 普通消息
     */
    void showMessage(String msg);

    /**
     * 加载单词音频
     * @param path  音频文件的本地路径
     */
    void loadWordAudio(String path);

    /**
     * 停止播放
     */
    void stopPlayback();

    /**
     * 开始播放
     */
    void startPlayback();

    /**
     * sourceText, in second position after wordVoice, is the text to be scored.
     */
    void startWordEvaluation(String wordVoice, String sourceText);

    void stopWordEvaluation();

    void cancelWordEvaluation();

    void saveWordList();
}
