/*
 * Contract between the reset-password screen and its model. The screen triggers vcode sending and
 * the password reset. The model answers through callbacks for the vcode, the password update and
 * the follow-up login outcome.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.base.Attachable;

public interface ResetPasswordPresenter extends Attachable {

    void onVcodeSent(String document);

    /**
     * @param phone        手机号码
     * @param codeType     验证码类型
     * @param businessType 业务类型
     */
    void sendVcodeFailed(String phone, String codeType, String businessType, long timestamp);

    void showVcodeError(String document);

    /**
     * 发送验证码
     */
    void sendVcode();

    void onPasswordUpdated(String document);

    /**
     * 提交修改密码请求
     */
    void submitReset();

    void onPasswordUpdateFailed(String document);

    void onLoginSuccess(String document);

    void onLoginFailed(String document);

}
