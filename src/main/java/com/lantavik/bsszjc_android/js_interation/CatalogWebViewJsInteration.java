/*
 * Passes JavaScript calls from the course catalog page to an OralPracticeWebView. Each
 * @JavascriptInterface method logs the call and then calls one view method. Most of them also show
 * a toast that names the call. fromDirectoryToGetData first parses its JSON argument into a
 * RecordBean. The only state is the view given to the constructor, and the calls can come in any
 * order.
 */
package com.lantavik.bsszjc_android.js_interation;

import android.annotation.SuppressLint;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.lantavik.bsszjc_android.bean.RecordBean;
import com.lantavik.bsszjc_android.oral_practice.view.OralPracticeWebView;

@SuppressLint("LongLogTag")
public class CatalogWebViewJsInteration {
    private static final String TAG = "CatalogWebViewJsInteration";
    /**
     * Set once by the constructor. Every bridge method uses it without checking it first.
     */
    private OralPracticeWebView mView;

    public static final String JAVA_INTERFACE = "javaInterface";

    public CatalogWebViewJsInteration(OralPracticeWebView mView) {
        this.mView = mView;
    }

    /**
     * 向JS注册 获取当前品牌信息
     */
    @JavascriptInterface
    public void getBrand() {
        Log.d(TAG, "getBrand()");
        mView.showToast("getBrand()");
        mView.sendBrand();
    }

    /**
     * 向JS注册 退出课程目录
     */
    @JavascriptInterface
    public void removeDirectory() {
        Log.d(TAG, "removeDirectory");
        mView.showToast("removeDirectory");
        mView.hideError();
    }

    /**
     * 选择课程
     */
    @JavascriptInterface
    public void clickLesson(String topicSN, String courseSN, String lessonSN, String regGUID) {
        Log.d(TAG, "clickLesson(" + topicSN + ", " + courseSN + ", " + lessonSN + ", " + regGUID + ")");
        mView.showToast("clickLesson(" + topicSN + ", " + courseSN + ", " + lessonSN + ", " + regGUID + ")");
        // The four identifiers are passed to showResult unchanged and in the same order.
        mView.showResult(topicSN, courseSN, lessonSN, regGUID);
    }

    /**
     * 选择续费套餐
     */
    @JavascriptInterface
    public void goOrderPay(String packageInfo) {
        Log.d(TAG, "goOrderPay(" + packageInfo + ")");
        mView.showToast("goOrderPay(" + packageInfo + ")");
        // The package string goes to showScore exactly as JavaScript sent it.
        mView.showScore(packageInfo);
    }

    /**
     * 返回到目录页面
     */
    @JavascriptInterface
    public void showCatalog() {
        Log.d(TAG, "showCatalog()");
        mView.showToast("showCatalog()");
        mView.onReset();
    }

    /**
     * 从目录获取录音数据
     */
    @JavascriptInterface
    public void fromDirectoryToGetData(final String response) {
        Log.d(TAG, "fromDirectoryToGetData(" + response + ")");
        // Gson fills RecordBean's fields from the JSON text. Malformed JSON throws a
        // JsonSyntaxException out of this bridge call. A null response gives a null bean.
        RecordBean bean = new Gson().fromJson(response, RecordBean.class);

        mView.showRecord(bean);
    }
}
