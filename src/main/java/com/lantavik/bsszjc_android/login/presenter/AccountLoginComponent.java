/*
 * Dagger component whose inject call fills a PasswordFragment's @Inject members from the bindings
 * that AccountLoginModule supplies.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.PasswordFragment;

import dagger.Component;

/**
 * 注入密码登录表单
 */
@Component(modules = AccountLoginModule.class)
public interface AccountLoginComponent {

    void inject(PasswordFragment formFragment);

}
