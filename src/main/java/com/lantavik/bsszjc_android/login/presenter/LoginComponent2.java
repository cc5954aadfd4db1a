/*
 * Dagger component interface whose LoginModule bindings supply the presenter injected into a
 * LoginActivity.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.LoginActivity;

import dagger.Component;

/**
 * 登陆模块
 */
@Component(modules = LoginModule.class)
public interface LoginComponent2 {

    void inject(LoginActivity loginActivity);
}
