/*
 * Declares the code-sending, password-update and login requests of a releasable model.
 * sendVcodeWithTimestamp takes an explicit timestamp, while sendVcode takes none.
 */
package com.lantavik.bsszjc_android.login.auth;

import com.lantavik.bsszjc_android.base.Releasable;

/**
 * The reset-password counterpart of RegistModel, step for step; both extend Releasable.
 */
public interface RegistDialogView extends Releasable {

    void sendVcode(String phone, String codeType, String businessType);

    /**
     * The timestamp is supplied by the caller, not read from the device clock.
     */
    void sendVcodeWithTimestamp(String phone, String codeType, String businessType, long timestamp);

    void updatePassword(String phone, String newPassword, String confirmPassword, String vcode);

    void login(String loginType, String phone, String password, String productId);

}
