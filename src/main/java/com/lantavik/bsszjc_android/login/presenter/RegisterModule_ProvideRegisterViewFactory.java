/*
 * Dagger factory that returns the RegistView stored in RegisterModule on each get(). It fails with
 * a NullPointerException if the module holds null.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.RegistView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideRegisterViewFactory implements Factory<RegistView> {
  private final RegisterModule module;

  public RegisterModule_ProvideRegisterViewFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public RegistView get() {
    return provideRegisterView();
  }

  public RegistView provideRegisterView() {
    return Preconditions.checkNotNull(
        module.provideRegisterView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only wraps the constructor and caches no instance.
   */
  public static Factory<RegistView> create(RegisterModule module) {
    return new RegisterModule_ProvideRegisterViewFactory(module);
  }
}
