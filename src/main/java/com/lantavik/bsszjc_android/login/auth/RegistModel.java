package com.lantavik.bsszjc_android.login.auth;

import com.lantavik.bsszjc_android.base.Releasable;

public interface RegistModel extends Releasable {

    void sendVcode(String phone, String codeType, String businessType);

    /**
     * Like sendVcode, but signs with the supplied timestamp instead of the device clock.
     */
    void sendVcodeWithTimestamp(String phone, String codeType, String businessType, long timestamp);

    void register(String phone, String password, String confirmPassword, String vcode);

    void login(String loginType, String phone, String password, String productId);

}
