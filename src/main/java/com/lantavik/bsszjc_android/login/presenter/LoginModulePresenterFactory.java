/*
 * Dagger factory for LoginPresenter2. On each get call it takes the view from viewProvider and
 * passes it to LoginModule.providePresenter, which returns a new LoginPresenterImpl. Nothing is
 * cached, so two calls give two separate presenters.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.LoginView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModulePresenterFactory implements Factory<LoginPresenter2> {
  private final LoginModule module;

  private final Provider<LoginView> viewProvider;

  public LoginModulePresenterFactory(LoginModule module, Provider<LoginView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public LoginPresenter2 get() {
    return providePresenter();
  }

  public LoginPresenter2 providePresenter() {
    // A null from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.providePresenter(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginPresenter2> create(LoginModule module,
      Provider<LoginView> viewProvider) {
    return new LoginModulePresenterFactory(module, viewProvider);
  }
}
