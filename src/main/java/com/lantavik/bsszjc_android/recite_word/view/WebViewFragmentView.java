/*
 * Interface for the WebView-backed screen, extending WechatPayView. It takes page parameters and
 * loads URLs. It shares text, images, music, video, web pages and mini programs, and it reports
 * readiness and error state.
 */
package com.lantavik.bsszjc_android.recite_word.view;

import android.webkit.WebView;

import com.lantavik.bsszjc_android.wxapi.view.WechatPayView;

import java.util.ArrayList;

public interface WebViewFragmentView extends WechatPayView {
    void showMessage(String text);

    /**
     * The parameters share names with the fragment fields that LoadPageTask and
     * ReciteWebViewClient read to build the page URL and the iosfun call.
     */
    void updateParams(String selectedId, String unit, int grade, String bookId, String goodsId, String html);

    void shareImageToQq(String imageUri, int scene);

    void shareImage(String url, int scene, int extra);

    void loadUrl(String url);

    void shareImageToQzone(String imageUri, int scene);

    void shareText(String text, String title, String description, int scene, int extra);

    void shareToQq(String title, String summary, String url, String imgUrl, int scene);

    void shareMusic(String url, String extra, String title, String description, int scene, int x);

    /**
     * Of the share methods, this one alone takes both a gh and a page argument.
     */
    void shareMiniProgram(String url, String gh, String page, String extra, String title, String description, int scene, int x);

    /**
     * The image list is declared as an ArrayList rather than a List, so callers must pass
     * that type.
     */
    void shareToQzone(String title, String summary, String url, ArrayList<String> imgArr, int scene);

    void shareVideo(String url, String extra, String title, String description, int scene, int x);

    void shareWebpage(String url, String extra, String title, String description, int scene, int x);

    void showLoading();

    void releaseResources();

    void backPrev();

    void setBrand();

    void showNetworkError();

    void markReady();

    boolean isReady();

    void resetPage();

    void markNotReady();

    WebView getWebView();

    void runCallback();

    void onNoWord();

    boolean isErrorVisible();

}
