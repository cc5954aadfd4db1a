package com.lantavik.bsszjc_android.login.auth;

import com.lantavik.bsszjc_android.base.Releasable;

/**
 * Releasable; onLoginResult takes the openId to look up.
 */
public interface ThirdPartLoginView extends Releasable {
    int LOGIN_STATUS_OK = 1;

    void onLoginResult(String openId);
}
