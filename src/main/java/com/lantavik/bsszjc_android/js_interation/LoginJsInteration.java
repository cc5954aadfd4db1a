/*
 * Passes JavaScript calls from the login and registration pages to a WebWrapperView. Each
 * @JavascriptInterface method logs the call, and all except countDuration then call one view
 * method. Only getBrand also shows a toast. The only state is the view given to the constructor,
 * and the calls can come in any order.
 */
package com.lantavik.bsszjc_android.js_interation;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.lantavik.bsszjc_android.login.view.WebWrapperView;

public class LoginJsInteration {
    private static final String TAG = "LoginJsInteration";
    private WebWrapperView mView;

    /**
     * Has the same value as the catalog bridge's constant of the same name.
     */
    public static final String JAVA_INTERFACE = "javaInterface";

    public LoginJsInteration(WebWrapperView mView) {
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
     * 向JS注册 注册页面返回操作
     */
    @JavascriptInterface
    public void backToRegister() {
        // The log tag here is "backToPrevious", the same text that backToPrevious logs. The log
        // alone cannot tell these two calls apart.
        Log.d(TAG, "backToPrevious");
        mView.closePage();
    }

    /**
     * 向JS注册 登录
     */
    @JavascriptInterface
    public void login() {
        Log.d(TAG, "login");
        mView.markLoginSuccess();
    }

    /**
     * 向JS注册 到登录界面
     */
    @JavascriptInterface
    public void backLogin() {
        Log.d(TAG, "backLogin");
        mView.finishPage();
    }

    /**
     * 向JS注册 从二维码登录跳转到绑定手机号
     */
    @JavascriptInterface
    public void pushToBindPhoneNum_fromQR() {
        Log.d(TAG, "pushToBindPhoneNum_fromQR");
        mView.openBindPhone();
    }

    /**
     * 向JS注册 返回上一页
     */
    @JavascriptInterface
    public void backToPrevious() {
        Log.d(TAG, "backToPrevious");
        // Always passes true. Nothing in this class ever passes false.
        mView.setConnected(true);
    }

    /**
     * 向JS注册 返回验证码页面
     */
    @JavascriptInterface
    public void backToCode() {
        Log.d(TAG, "backToCode");
        mView.reopenScanner();
    }

    /**
     * Only logs the name and duration. The JavaScript number arrives as an int.
     */
    @JavascriptInterface
    public void countDuration(String name, int duration) {
        Log.d(TAG, "countDuration(" + name + "," + duration + ")");
    }
}
