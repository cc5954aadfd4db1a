/*
 * Factory around ExplanationModule.provideExplanationPresenter. Each get pulls a view from the
 * provider, asks the module for a presenter built on it, and throws a NullPointerException if the
 * module returns null. Nothing is cached, so every get yields whatever presenter the module
 * creates on that call.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.english_homework.view.ExplanationView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExplanationModuleProvidePresenterFactory implements Factory<ExplanationPresenter> {
  private final ExplanationModule module;

  private final Provider<ExplanationView> viewProvider;

  public ExplanationModuleProvidePresenterFactory(
      ExplanationModule module, Provider<ExplanationView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public ExplanationPresenter get() {
    return provideInstance();
  }

  public ExplanationPresenter provideInstance() {
    return Preconditions.checkNotNull(
        module.provideExplanationPresenter(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as calling the constructor.
   */
  public static Factory<ExplanationPresenter> create(
      ExplanationModule module, Provider<ExplanationView> viewProvider) {
    return new ExplanationModuleProvidePresenterFactory(module, viewProvider);
  }
}
