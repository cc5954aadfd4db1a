/*
 * Dagger factory for LessonView that asks PresenterModule for a presenter each time, handing it
 * the DetailView from the given provider.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.DetailView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterProvidePresenterFactory implements Factory<LessonView> {
  private final PresenterModule module;
  private final Provider<DetailView> viewProvider;

  public PresenterProvidePresenterFactory(PresenterModule module, Provider<DetailView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public LessonView get() {
    return providePresenter();
  }

  public LessonView providePresenter() {
    // A null from the module is rejected here with a NullPointerException carrying this message,
    // so consumers never get a null LessonView.
    return Preconditions.checkNotNull(module.providePresenter(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LessonView> create(PresenterModule module, Provider<DetailView> viewProvider) {
    return new PresenterProvidePresenterFactory(module, viewProvider);
  }
}
