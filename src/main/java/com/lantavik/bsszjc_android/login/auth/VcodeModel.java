package com.lantavik.bsszjc_android.login.auth;

import com.lantavik.bsszjc_android.base.Releasable;

/**
 * Contract for sending, resending and checking phone verification codes.
 */
public interface VcodeModel extends Releasable {
    void sendVcode(String phone, String countryCode, String type);

    /**
     * Same request as sendVcode, but signed with a caller-supplied timestamp instead of the clock.
     */
    void sendVcodeWithTimestamp(String phone, String countryCode, String type, long timestamp);

    void verifyVcode(String vcode, String phone, String countryCode, String type);
}
