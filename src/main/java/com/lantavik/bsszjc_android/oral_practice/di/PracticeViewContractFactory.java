/*
 * Produces a PracticeViewContract by resolving the view from its provider and passing it to the
 * module's providePresenter, which builds a new PracticePresenter each time. The result is
 * null-checked, so a module that returns null fails at once with a NullPointerException instead of
 * handing null to the caller.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.OralPracticeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PracticeViewContractFactory implements Factory<PracticeViewContract> {
  private final PracticeScreenModule module;
  private final Provider<OralPracticeView> viewProvider;

  public PracticeViewContractFactory(
      PracticeScreenModule module, Provider<OralPracticeView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override public PracticeViewContract get() {
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PracticeViewContract> create(
      PracticeScreenModule module, Provider<OralPracticeView> viewProvider) {
    return new PracticeViewContractFactory(module, viewProvider);
  }
}
