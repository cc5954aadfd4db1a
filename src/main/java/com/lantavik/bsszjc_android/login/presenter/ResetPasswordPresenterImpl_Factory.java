/*
 * Dagger factory for ResetPasswordPresenterImpl's @Inject constructor. Each get() takes the
 * current view from viewProvider and constructs a new presenter, which builds its own
 * ResetPasswordModelImpl, so instances are never shared between calls.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.ResetPasswordView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordPresenterImpl_Factory
    implements Factory<ResetPasswordPresenterImpl> {
  private final Provider<ResetPasswordView> viewProvider;

  public ResetPasswordPresenterImpl_Factory(Provider<ResetPasswordView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public ResetPasswordPresenterImpl get() {
    return newInstance();
  }

  public ResetPasswordPresenterImpl newInstance() {
    return new ResetPasswordPresenterImpl(viewProvider.get());
  }

  public static Factory<ResetPasswordPresenterImpl> create(
      Provider<ResetPasswordView> viewProvider) {
    return new ResetPasswordPresenterImpl_Factory(viewProvider);
  }
}
