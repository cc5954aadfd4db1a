/*
 * Exposes ExplanationModule.provideView as a Factory. Every get returns the module's stored view;
 * a null view throws a NullPointerException with the non-@Nullable message instead of being passed
 * on.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.english_homework.view.ExplanationView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExplanationModuleProvideViewFactory implements Factory<ExplanationView> {
  private final ExplanationModule module;

  public ExplanationModuleProvideViewFactory(ExplanationModule module) {
    this.module = module;
  }

  @Override
  public ExplanationView get() {
    return provideInstance();
  }

  public ExplanationView provideInstance() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExplanationView> create(ExplanationModule module) {
    return new ExplanationModuleProvideViewFactory(module);
  }
}
