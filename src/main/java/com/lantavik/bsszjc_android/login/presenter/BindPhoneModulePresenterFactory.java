/*
 * Dagger factory for LoginPresenter. get resolves a BindPhoneView from viewProvider and passes it
 * to BindPhoneModule.providePresenter, which builds a BindPhonePresenterImpl. The view is looked
 * up on every call, and every call returns the new presenter the module creates.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.BindPhoneView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BindPhoneModulePresenterFactory implements Factory<LoginPresenter> {
  private final BindPhoneModule module;

  private final Provider<BindPhoneView> viewProvider;

  public BindPhoneModulePresenterFactory(BindPhoneModule module,
      Provider<BindPhoneView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public LoginPresenter get() {
    return providePresenter();
  }

  public LoginPresenter providePresenter() {
    // A null presenter from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePresenter(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginPresenter> create(BindPhoneModule module,
      Provider<BindPhoneView> viewProvider) {
    return new BindPhoneModulePresenterFactory(module, viewProvider);
  }
}
