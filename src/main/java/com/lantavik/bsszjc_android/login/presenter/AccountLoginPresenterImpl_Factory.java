/*
 * Dagger factory for AccountLoginPresenterImpl's @Inject constructor. Each get() pulls the current
 * AccountView from viewProvider and builds a new presenter, so two calls give two presenters, each
 * with its own model.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.AccountView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountLoginPresenterImpl_Factory implements Factory<AccountLoginPresenterImpl> {
  private final Provider<AccountView> viewProvider;

  public AccountLoginPresenterImpl_Factory(Provider<AccountView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public AccountLoginPresenterImpl get() {
    return newInstance();
  }

  public AccountLoginPresenterImpl newInstance() {
    return new AccountLoginPresenterImpl(viewProvider.get());
  }

  public static Factory<AccountLoginPresenterImpl> create(Provider<AccountView> viewProvider) {
    return new AccountLoginPresenterImpl_Factory(viewProvider);
  }
}
