/*
 * Dagger factory for EssayPresenter. It obtains the view from its provider and delegates to
 * EssayModule.providePresenter, giving a new presenter on each get().
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.english_homework.view.EssayView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EssayModulePresenterFactory implements Factory<EssayPresenter> {
  private final EssayModule module;

  private final Provider<EssayView> viewProvider;

  public EssayModulePresenterFactory(EssayModule module, Provider<EssayView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public EssayPresenter get() {
    return providePresenter();
  }

  /**
   * A null return from the module method is turned into a NullPointerException carrying the
   * message below.
   */
  public EssayPresenter providePresenter() {
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EssayPresenter> create(
      EssayModule module, Provider<EssayView> viewProvider) {
    return new EssayModulePresenterFactory(module, viewProvider);
  }
}
