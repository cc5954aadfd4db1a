/*
 * Dagger factory for RegisterPresenter. Every get() takes the view from viewProvider and calls
 * RegisterModule.provideRegisterPresenter, so each call returns a newly built presenter.
 */
package com.lantavik.bsszjc_android.login.presenter;

import com.lantavik.bsszjc_android.login.view.RegistView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterModule_ProvideRegisterPresenterFactory
    implements Factory<RegisterPresenter> {
  private final RegisterModule module;

  private final Provider<RegistView> viewProvider;

  public RegisterModule_ProvideRegisterPresenterFactory(
      RegisterModule module, Provider<RegistView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public RegisterPresenter get() {
    return provideRegisterPresenter();
  }

  public RegisterPresenter provideRegisterPresenter() {
    // checkNotNull turns a null from the module into a NullPointerException carrying this message
    // instead of returning it.
    return Preconditions.checkNotNull(
        module.provideRegisterPresenter(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterPresenter> create(
      RegisterModule _RegisterModule, Provider<RegistView> viewProvider) {
    return new RegisterModule_ProvideRegisterPresenterFactory(_RegisterModule, viewProvider);
  }
}
