/*
 * Third-party login contract: starting WeChat authorization, then callbacks for success, error or
 * an unregistered user.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.base.Attachable;

public interface ThirdPartLoginPresenter extends Attachable {

    void showLoginError(String message);

    void onUserNotRegistered(int type);

    void onLoginSuccess(String message);

    void startWeChatAuth();
}
