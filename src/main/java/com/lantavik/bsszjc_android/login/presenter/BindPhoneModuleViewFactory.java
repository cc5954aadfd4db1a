/*
 * Dagger factory that returns the BindPhoneView stored in a BindPhoneModule. Every get call yields
 * the same view instance that the module was constructed with.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.BindPhoneView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindPhoneModuleViewFactory implements Factory<BindPhoneView> {
  private final BindPhoneModule module;

  public BindPhoneModuleViewFactory(BindPhoneModule module) {
    this.module = module;
  }

  @Override
  public BindPhoneView get() {
    return provideView();
  }

  public BindPhoneView provideView() {
    // A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BindPhoneView> create(BindPhoneModule module) {
    return new BindPhoneModuleViewFactory(module);
  }
}
