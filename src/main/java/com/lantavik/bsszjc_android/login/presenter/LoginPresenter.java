package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.base.Attachable;

/**
 * Presenter contract for the login screen. It extends Attachable, so implementations are attached
 * to and detached from their view.
 */
public interface LoginPresenter extends Attachable {

    /**
     * 第三方登录绑定手机
     *
     * @param type 第三方登录类型
     */
    void submitThirdPartBindPhone(int type);

    /**
     * @param vcode 验证码
     */
    void submitActive(String vcode);

    /**
     * 发送验证码
     */
    void sendVcode();

    void onBindPhoneSuccess(String document);

    void onBindPhoneFailed(String document);

    /**
     * 发送验证码失败
     *
     * @param phone        手机号码
     * @param codeType     验证码类型
     * @param businessType 业务类型
     */
    void sendVcodeFailed(String phone, String codeType, String businessType, long timestamp);

    void onVcodeSent(String document);

    void onVcodeSendFailed(String document);

    void submitBindPhone();

    void sendActiveVcode();
}
