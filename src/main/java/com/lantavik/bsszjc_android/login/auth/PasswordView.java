/*
 * Requests a releasable password-login model offers: login, and a bind-phone check carrying the
 * login cookie.
 */
package com.lantavik.bsszjc_android.login.auth;

import com.lantavik.bsszjc_android.base.Releasable;

public interface PasswordView extends Releasable {

    void login(String loginType, String userId, String password, String productId);

    void checkBindPhone(String passportId, String cookie, String extra);

}
