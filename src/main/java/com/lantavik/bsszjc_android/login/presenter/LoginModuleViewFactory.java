/*
 * Dagger factory that returns the LoginView stored in a LoginModule; every call yields that same
 * instance.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.LoginView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModuleViewFactory implements Factory<LoginView> {
  private final LoginModule module;

  public LoginModuleViewFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginView get() {
    return provideView();
  }

  public LoginView provideView() {
    // If the module returns null, a NullPointerException with this message is thrown instead.
    return Preconditions.checkNotNull(module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginView> create(LoginModule module) {
    return new LoginModuleViewFactory(module);
  }
}
