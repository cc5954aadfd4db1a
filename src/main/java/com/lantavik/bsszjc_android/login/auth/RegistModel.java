package com.lantavik.bsszjc_android.login.auth;

import com.lantavik.bsszjc_android.base.Releasable;

public interface RegistModel extends Releasable {

    void onRegistCheckFailed(String phone, String password, String confirmPws);

    /**
     * Like onRegistCheckFailed, but signs with the supplied timestamp instead of the device clock.
     */
    void onRegistTimestamp(String phone, String password, String confirmPws, long currentTimestamp);

    void onRegistCodeRequired(String phone, String password, String confPws, String code);

    void onRegistLoginRequired(String loginType, String userId, String password, String productId);

}
