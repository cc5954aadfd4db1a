/*
 * Contract between the registration screen and its model. It has actions to send a vcode and to
 * submit registration, plus callbacks for the vcode, registration and follow-up login results.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.base.Attachable;

public interface RegisterPresenter extends Attachable {

    void onVcodeSent(String document);

    void sendVcodeFailed(String phone, String codeType, String businessType, long timestamp);

    void showVcodeError(String document);

    /**
     * 发起短信验证
     */
    void sendVcode();

    void onRegisterSuccess(String document);

    /**
     * 提交注册
     */
    void submitRegister();


    void onRegisterFailed(String document);

    void onLoginSuccess(String document);

    void onLoginFailed(String document);

}
