/*
 * Turns PracticeModule's presenter binding into a Factory. Each get() pulls the SentenceView from
 * its provider and hands it to providePresenter, which returns a new ViewPagerPresenter typed as
 * PracticeView. A null result is rejected with a NullPointerException instead of being returned.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.SentenceView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<PracticeView> {
  private final PracticeModule module;
  private final Provider<SentenceView> viewProvider;

  public PresenterFactory(PracticeModule module, Provider<SentenceView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override public PracticeView get() {
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PracticeView> create(PracticeModule module, Provider<SentenceView> viewProvider) {
    return new PresenterFactory(module, viewProvider);
  }
}
