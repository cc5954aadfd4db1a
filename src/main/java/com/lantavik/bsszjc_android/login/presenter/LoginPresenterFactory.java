/*
 * Dagger factory that builds LoginPresenterImpl through its @Inject constructor with the view from
 * the provider, without going through LoginModule. Each get call returns a new presenter, and the
 * view is not null-checked here.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.LoginView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginPresenterImpl> {
  private final Provider<LoginView> viewProvider;

  public LoginPresenterFactory(Provider<LoginView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public LoginPresenterImpl get() {
    return providePresenter();
  }

  public LoginPresenterImpl providePresenter() {
    return new LoginPresenterImpl(viewProvider.get());
  }

  public static Factory<LoginPresenterImpl> create(Provider<LoginView> viewProvider) {
    return new LoginPresenterFactory(viewProvider);
  }
}
