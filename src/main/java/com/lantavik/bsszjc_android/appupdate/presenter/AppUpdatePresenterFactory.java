/*
 * Dagger factory for AppUpdatePresenter. Each get() pulls the current view from the provider and
 * hands it to the module's providePresenter, so every call produces whatever that method builds.
 */
package com.lantavik.bsszjc_android.appupdate.presenter;

import com.lantavik.bsszjc_android.appupdate.view.AppUpdateView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppUpdatePresenterFactory implements Factory<AppUpdatePresenter> {
  private final AppUpdateModule module;

  private final Provider<AppUpdateView> viewProvider;

  public AppUpdatePresenterFactory(AppUpdateModule module, Provider<AppUpdateView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public AppUpdatePresenter get() {
    // A null presenter from the module throws here with this message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppUpdatePresenter> create(
      AppUpdateModule module, Provider<AppUpdateView> viewProvider) {
    return new AppUpdatePresenterFactory(module, viewProvider);
  }
}
