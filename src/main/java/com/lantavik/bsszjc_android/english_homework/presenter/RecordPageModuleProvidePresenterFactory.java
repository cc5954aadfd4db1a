/*
 * Factory around RecordPageModule.provideViewPagerPresenter. Each get takes the provider's current
 * view, has the module build a presenter on it, and throws a NullPointerException if the module
 * hands back null. No instance is kept, so repeated gets yield whatever the module builds each
 * time.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.english_homework.view.RecordPageView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecordPageModuleProvidePresenterFactory implements Factory<ViewPagerPresenter> {
  private final RecordPageModule module;

  private final Provider<RecordPageView> viewProvider;

  public RecordPageModuleProvidePresenterFactory(
      RecordPageModule module, Provider<RecordPageView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public ViewPagerPresenter get() {
    return provideInstance();
  }

  public ViewPagerPresenter provideInstance() {
    return Preconditions.checkNotNull(
        module.provideViewPagerPresenter(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewPagerPresenter> create(
      RecordPageModule module, Provider<RecordPageView> viewProvider) {
    return new RecordPageModuleProvidePresenterFactory(module, viewProvider);
  }
}
