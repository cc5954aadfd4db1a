/*
 * Dagger factory for RegisterPresenterImpl's @Inject constructor. Each get() reads viewProvider
 * again and returns a new presenter, which in turn creates its own RegistModelImpl.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.RegistView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenterImpl_Factory implements Factory<RegisterPresenterImpl> {
  private final Provider<RegistView> viewProvider;

  public RegisterPresenterImpl_Factory(Provider<RegistView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RegisterPresenterImpl get() {
    return newInstance();
  }

  public RegisterPresenterImpl newInstance() {
    return new RegisterPresenterImpl(viewProvider.get());
  }

  public static Factory<RegisterPresenterImpl> create(Provider<RegistView> viewProvider) {
    return new RegisterPresenterImpl_Factory(viewProvider);
  }
}
