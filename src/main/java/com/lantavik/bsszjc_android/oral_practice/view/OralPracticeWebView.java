/*
 * Operations of a web-view practice screen: showing records, text, results, scores, spoken text
 * and audio paths, hiding errors, sending the brand, showing the directory, reset, finish and
 * release, plus access to its WebView; toasts come from ToastService.
 */
package com.lantavik.bsszjc_android.oral_practice.view;

import android.webkit.WebView;

import com.lantavik.bsszjc_android.bean.RecordBean;
import com.lantavik.bsszjc_android.toast.ToastService;

public interface OralPracticeWebView extends ToastService {
    void showRecord(RecordBean bean);

    void showText(String text);

    void showResult(String text, String audioPath, String audioName, String audioId);

    void showAudioPath(String audioPath);

    void hideError();

    void release();

    void showDirectory();

    void sendBrand();

    void showScore(String score);

    WebView getWebView();

    void showSpokenText(String text);

    void onReset();

    void onFinish();
}
