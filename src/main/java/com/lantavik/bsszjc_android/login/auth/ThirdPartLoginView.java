package com.lantavik.bsszjc_android.login.auth;

import com.lantavik.bsszjc_android.base.Releasable;

/**
 * Releasable; queryWechatUser takes the WeChat auth code to look up.
 */
public interface ThirdPartLoginView extends Releasable {
    int LOGIN_STATUS_OK = 1;

    void queryWechatUser(String code);
}
