/*
 * Dagger factory that yields a HomeworkPresenter. It fetches the view from its provider and passes
 * it to EnglishHomeworkModule.providePresenter. Nothing is cached, so each get() returns a new
 * presenter.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.english_homework.view.EnglishHomeworkView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnglishHomeworkModulePresenterFactory implements Factory<HomeworkPresenter> {
  private final EnglishHomeworkModule module;

  private final Provider<EnglishHomeworkView> viewProvider;

  public EnglishHomeworkModulePresenterFactory(
      EnglishHomeworkModule module, Provider<EnglishHomeworkView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public HomeworkPresenter get() {
    return providePresenter();
  }

  /**
   * The view is fetched from the provider on every call. If the module method returns null,
   * checkNotNull throws a NullPointerException carrying the message below.
   */
  public HomeworkPresenter providePresenter() {
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeworkPresenter> create(
      EnglishHomeworkModule module, Provider<EnglishHomeworkView> viewProvider) {
    return new EnglishHomeworkModulePresenterFactory(module, viewProvider);
  }
}
