/*
 * Contract for sending a phone verification code, re-sending it with a given timestamp, and
 * verifying it to log in, plus release inherited from Releasable.
 */
package com.lantavik.bsszjc_android.login.auth;

import com.lantavik.bsszjc_android.base.Releasable;

public interface VcodeModel extends Releasable {
    void sendVcode(String phone, String codeType, String businessType);

    void sendVcodeWithTimestamp(String phone, String codeType, String businessType, long timestamp);

    void verifyVcode(String loginType, String phone, String vcode, String productId);
}
