/*
 * Dagger factory that returns the DetailView held by PresenterModule on every get.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.DetailView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewProvideViewFactory implements Factory<DetailView> {
  private final PresenterModule module;

  public ViewProvideViewFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public DetailView get() {
    return provideView();
  }

  public DetailView provideView() {
    // A null view from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DetailView> create(PresenterModule module) {
    return new ViewProvideViewFactory(module);
  }
}
