/*
 * Contract for a screen that exposes its Activity and shows text messages, with a separate method
 * for each message level.
 */
package com.lantavik.bsszjc_android.login.presenter;

import android.app.Activity;

public interface ActivityView {

    /**
     * 返回Activity实例
     */
    Activity getActivity();

    /**
     * 显示一条信息
     */
    void showMessage(String document);

    /**
     * 显示一条警告
     */
    void showWarning(String document);

    /**
     * 显示一条错误提示
     */
    void showError(String document);

    /**
     * 显示一条成功提示
     */
    void showSuccess(String document);

    /**
     * 显示一条信息提示
     */
    void showInfo(String document);

}
