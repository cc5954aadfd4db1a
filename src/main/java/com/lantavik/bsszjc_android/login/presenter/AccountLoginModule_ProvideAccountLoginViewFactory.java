/*
 * Dagger factory that returns the AccountView held by AccountLoginModule on each get(), through
 * provideAccountLoginView.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.AccountView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountLoginModule_ProvideAccountLoginViewFactory
    implements Factory<AccountView> {
  private final AccountLoginModule module;

  public AccountLoginModule_ProvideAccountLoginViewFactory(AccountLoginModule module) {
    this.module = module;
  }

  @Override
  public AccountView get() {
    return provideAccountLoginView();
  }

  public AccountView provideAccountLoginView() {
    // A null view from the module makes checkNotNull throw a NullPointerException instead of
    // returning null.
    return Preconditions.checkNotNull(
        module.provideAccountLoginView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountView> create(AccountLoginModule module) {
    return new AccountLoginModule_ProvideAccountLoginViewFactory(module);
  }
}
