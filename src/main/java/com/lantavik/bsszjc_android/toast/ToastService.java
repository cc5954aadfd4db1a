package com.lantavik.bsszjc_android.toast;

/**
 * 显示和取消 Toast 的接口.
 */
public interface ToastService {
    /**
     * 显示 Toast 消息.
     */
    void showToast(CharSequence content);

    /**
     * @param isNecessary true 时显示, 否则不显示.
     */
    void showToast(CharSequence content, boolean isNecessary, int length);

    /**
     * 显示自定义 Toast.
     */
    void showCustomToast(CharSequence content, int length);

    void cancelToast();
}
