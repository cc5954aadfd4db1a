/*
 * Dagger Factory that builds a new BindPhoneModelImpl on each get, taking the LoginPresenter from
 * the injected provider at that moment.
 */
package com.lantavik.bsszjc_android.login.auth;

import com.lantavik.bsszjc_android.login.presenter.LoginPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindPhoneModelImpl_Factory implements Factory<BindPhoneModelImpl> {
  private final Provider<LoginPresenter> preseneterProvider;

  public BindPhoneModelImpl_Factory(Provider<LoginPresenter> preseneterProvider) {
    this.preseneterProvider = preseneterProvider;
  }

  @Override
  public BindPhoneModelImpl get() {
    // There is no caching here: every get returns a distinct instance with its own Call and
    // LoginService state.
    return new BindPhoneModelImpl(preseneterProvider.get());
  }

  public static Factory<BindPhoneModelImpl> create(Provider<LoginPresenter> preseneterProvider) {
    return new BindPhoneModelImpl_Factory(preseneterProvider);
  }
}
