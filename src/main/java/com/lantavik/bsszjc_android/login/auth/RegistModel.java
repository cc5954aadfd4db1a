package com.lantavik.bsszjc_android.login.auth;

import com.lantavik.bsszjc_android.base.Releasable;

public interface RegistModel extends Releasable {

    void sendVcode(String phone, String password, String confirmPws);

    /**
     * Like sendVcode, but signs with the supplied timestamp instead of the device clock.
     */
    void sendVcodeWithTimestamp(String phone, String password, String confirmPws, long currentTimestamp);

    void register(String phone, String password, String confPws, String code);

    void login(String loginType, String userId, String password, String productId);

}
