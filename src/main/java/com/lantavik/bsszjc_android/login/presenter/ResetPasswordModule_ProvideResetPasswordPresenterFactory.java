/*
 * Dagger factory that supplies ResetPasswordPresenter. Each get() fetches the view from
 * viewProvider and hands it to ResetPasswordModule.provideResetPasswordPresenter. Nothing is
 * cached, so it returns a new presenter every time.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.ResetPasswordView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResetPasswordModule_ProvideResetPasswordPresenterFactory
    implements Factory<ResetPasswordPresenter> {
  private final ResetPasswordModule module;

  private final Provider<ResetPasswordView> viewProvider;

  public ResetPasswordModule_ProvideResetPasswordPresenterFactory(
      ResetPasswordModule module, Provider<ResetPasswordView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public ResetPasswordPresenter get() {
    return provideResetPasswordPresenter();
  }

  public ResetPasswordPresenter provideResetPasswordPresenter() {
    // A null result from the module is not passed on: checkNotNull throws a NullPointerException
    // with this text.
    return Preconditions.checkNotNull(
        module.provideResetPasswordPresenter(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create and the constructor are interchangeable; create only returns the wider Factory type.
   */
  public static Factory<ResetPasswordPresenter> create(
      ResetPasswordModule _ResetPasswordModule, Provider<ResetPasswordView> viewProvider) {
    return new ResetPasswordModule_ProvideResetPasswordPresenterFactory(
        _ResetPasswordModule, viewProvider);
  }
}
