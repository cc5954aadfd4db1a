/*
 * Dagger factory that hands out the VcodeView held by a VcodeModule; get and provideView both end
 * in module.provideVcodeView followed by a null check.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.VcodeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountUiViewFactory implements Factory<VcodeView> {
  private final VcodeModule module;

  public AccountUiViewFactory(VcodeModule module) {
    this.module = module;
  }

  @Override
  public VcodeView get() {
    return provideView();
  }

  public VcodeView provideView() {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideVcodeView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VcodeView> create(VcodeModule module) {
    return new AccountUiViewFactory(module);
  }
}
