/*
 * Supplies the SentenceView held by PracticeModule, the same instance on every get(). A null view
 * makes get() throw a NullPointerException rather than pass null into the presenter binding.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.SentenceView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactory implements Factory<SentenceView> {
  private final PracticeModule module;

  public ViewFactory(PracticeModule module) {
    this.module = module;
  }

  @Override public SentenceView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SentenceView> create(PracticeModule module) {
    return new ViewFactory(module);
  }
}
