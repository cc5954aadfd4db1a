/*
 * Dagger factory that supplies AccountLoginPresenter. Every get() asks viewProvider for the view
 * and passes it to AccountLoginModule.provideAccountLoginPresenter. Nothing is cached, so each
 * call returns a newly built presenter.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.AccountView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountLoginModule_ProvideAccountLoginPresenterFactory
    implements Factory<AccountLoginPresenter> {
  private final AccountLoginModule module;

  private final Provider<AccountView> viewProvider;

  public AccountLoginModule_ProvideAccountLoginPresenterFactory(
      AccountLoginModule module, Provider<AccountView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public AccountLoginPresenter get() {
    return provideAccountLoginPresenter();
  }

  public AccountLoginPresenter provideAccountLoginPresenter() {
    // checkNotNull throws a NullPointerException with this message when the module method returns
    // null, which keeps the binding's non-null contract.
    return Preconditions.checkNotNull(
        module.provideAccountLoginPresenter(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountLoginPresenter> create(
      AccountLoginModule _AccountLoginModule, Provider<AccountView> viewProvider) {
    return new AccountLoginModule_ProvideAccountLoginPresenterFactory(
        _AccountLoginModule, viewProvider);
  }
}
