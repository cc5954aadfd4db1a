/*
 * Dagger factory for AppUpdateView. Each get() returns the view held by the module, and it throws
 * with the given message if provideView returns null.
 */
package com.lantavik.bsszjc_android.appupdate.presenter;

import com.lantavik.bsszjc_android.appupdate.view.AppUpdateView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppUpdateViewFactory implements Factory<AppUpdateView> {
  private final AppUpdateModule module;

  public AppUpdateViewFactory(AppUpdateModule module) {
    this.module = module;
  }

  @Override
  public AppUpdateView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppUpdateView> create(AppUpdateModule module) {
    return new AppUpdateViewFactory(module);
  }
}
