/*
 * Hands out the SentenceItemView stored in ResultModule, the same instance on every get(). If the
 * module was constructed with a null view, get() throws a NullPointerException instead of
 * returning null.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.SentenceItemView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResultViewFactory implements Factory<SentenceItemView> {
  private final ResultModule module;

  public ResultViewFactory(ResultModule module) {
    this.module = module;
  }

  @Override public SentenceItemView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SentenceItemView> create(ResultModule module) {
    return new ResultViewFactory(module);
  }
}
