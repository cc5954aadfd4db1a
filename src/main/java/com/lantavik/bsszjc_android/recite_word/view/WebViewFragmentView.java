package com.lantavik.bsszjc_android.recite_word.view;

import android.webkit.WebView;

import com.lantavik.bsszjc_android.wxapi.view.WechatPayView;

import java.util.ArrayList;

/**
 * Contract for the web-view fragment's host. Because it extends WechatPayView, implementers also
 * provide the payment view methods.
 */
public interface WebViewFragmentView extends WechatPayView {
    void showMessage(String text);

    void showShareDialog(String title, String content,int noticeType,String extend, String extendType, String imageUrl);

    void showMessageWithCode(String text, int code);

    void showMessageWithCodes(String text, int code, int code2);

    void showTip(String text);

    void showTipWithCode(String text, int code);

    void playWord(String searchId, String audioUrl, String videoUrl, int size, int position);

    void showWordDetail(String text, String searchId, String paraWord, String sourceId, int score);

    void showWordList(String text1, String text2, String sourceId, String title, int score, int position);

    void showWordRecord(String text, String searchId, String paraWord, String audioUrl, String unitType, String sourceId, int score, int position);

    /**
     * The words parameter is declared as an ArrayList rather than a List, so callers must pass
     * that type.
     */
    void showWordChoices(String searchId, String audioUrl, String videoUrl, ArrayList<String> words, int from);

    void showWordAudio(String searchId, String audioUrl, String videoUrl, String word, int score, int position);

    void showWordCard(String searchId, String audioUrl, String videoUrl, String word, int score, int position);

    void showLoading();

    void hideLoading();

    void onPageLoaded();

    void reloadPage();

    void showNetworkError();

    void hideKeyword();

    boolean isReady();

    void resetPage();

    void onBackPressed();

    WebView getWebView();

    void clearWebView();

}
