/*
 * Dagger factory that yields a VcodePresenter by calling VcodeModule.provideVcodePresenter with
 * the view that viewProvider returns. Each get call looks the view up again and calls the module
 * again, so this factory keeps no presenter between calls.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.VcodeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountUiPresenterFactory implements Factory<VcodePresenter> {
  private final VcodeModule module;

  private final Provider<VcodeView> viewProvider;

  public AccountUiPresenterFactory(VcodeModule module, Provider<VcodeView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public VcodePresenter get() {
    return providePresenter();
  }

  public VcodePresenter providePresenter() {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // passing null to the caller.
    return Preconditions.checkNotNull(module.provideVcodePresenter(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VcodePresenter> create(VcodeModule module,
      Provider<VcodeView> viewProvider) {
    return new AccountUiPresenterFactory(module, viewProvider);
  }
}
