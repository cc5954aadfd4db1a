/*
 * Returns the SingleSentenceView that SentenceModule was constructed with, the same object on
 * every call. If the module holds null, get() throws a NullPointerException carrying the provider
 * message instead of returning null.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.SingleSentenceView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SentenceViewFactory implements Factory<SingleSentenceView> {
  private final SentenceModule module;

  public SentenceViewFactory(SentenceModule module) {
    this.module = module;
  }

  @Override public SingleSentenceView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SingleSentenceView> create(SentenceModule module) {
    return new SentenceViewFactory(module);
  }
}
