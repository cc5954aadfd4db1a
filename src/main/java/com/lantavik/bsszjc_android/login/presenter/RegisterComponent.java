/*
 * Dagger component that fills a RegistFragment's @Inject members from the RegisterModule bindings.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.RegistFragment;

import dagger.Component;

/**
 * 依赖注入注册页
 */
@Component(modules = RegisterModule.class)
public interface RegisterComponent {

    void inject(RegistFragment registCard);

}
