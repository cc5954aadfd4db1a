/*
 * Dagger factory that returns the ResetPasswordView held by ResetPasswordModule. get() and
 * provideResetPasswordView do the same work, and a null view from the module fails in checkNotNull
 * with a NullPointerException.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.ResetPasswordView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResetPasswordModule_ProvideResetPasswordViewFactory
    implements Factory<ResetPasswordView> {
  private final ResetPasswordModule module;

  public ResetPasswordModule_ProvideResetPasswordViewFactory(ResetPasswordModule module) {
    this.module = module;
  }

  @Override
  public ResetPasswordView get() {
    return provideResetPasswordView();
  }

  public ResetPasswordView provideResetPasswordView() {
    return Preconditions.checkNotNull(
        module.provideResetPasswordView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each create call makes a new factory over the same module, so every such factory returns the
   * same view.
   */
  public static Factory<ResetPasswordView> create(ResetPasswordModule module) {
    return new ResetPasswordModule_ProvideResetPasswordViewFactory(module);
  }
}
