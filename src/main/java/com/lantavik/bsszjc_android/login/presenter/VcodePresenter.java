package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.base.Attachable;

/**
 * 验证码登录
 */
public interface VcodePresenter extends Attachable {

    void showVcodeError(String document);

    void sendVcodeFailed(String userName, String phone, String vcode, long timestamp);

    void showVcodeMessage(String message);

    /**
     * 开启计时器
     */
    void showCountdown();

    void onVcodeSent(String document);

    /**
     * 请求短信验证码
     */
    void requestVcode();

    /**
     * VcodePresenterImpl clears the view's requesting flag before showing this message, just as it
     * does in onVcodeSent.
     */
    void onVcodeFailed(String message);

    /**
     * 停止计时器
     */
    void hideCountdown();

    /**
     * 提交登录表单
     */
    void submitVcodeLogin();

}
