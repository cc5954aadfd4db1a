package com.lantavik.bsszjc_android.login.auth;

import com.lantavik.bsszjc_android.base.Releasable;

/**
 * The reset-password counterpart of RegistModel, step for step; both extend Releasable.
 */
public interface RegistDialogView extends Releasable {

    void sendVcode(String phone, String password, String confirmPws);

    void sendVcodeWithTimestamp(String phone, String password, String confirmPws, long currentTimestamp);

    void updatePassword(String phone, String password, String confPws, String code);

    void login(String loginType, String userId, String password, String productId);

}
