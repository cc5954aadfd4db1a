package com.lantavik.bsszjc_android.login.auth;

import com.lantavik.bsszjc_android.base.Releasable;

public interface ResetPasswordView extends Releasable {
    /**
     * Requests of the bind-phone flow. Each sends its values in the order the server call takes
     * them; the results go back to the LoginPresenter.
     */
    void registerOrLogin(String phone, String vcode);
    void sendVcode(String phone, String codeType, String businessType);
    void sendVcodeWithTimestamp(String phone, String codeType, String businessType,long timestamp);
    void bindPhone(String passportId, String phone, String vcode, String cookie);
    void bindPhoneFromWechat(String code, String phone, String vcode);
    void convertCard(String passportId, String phone, String number);
}
