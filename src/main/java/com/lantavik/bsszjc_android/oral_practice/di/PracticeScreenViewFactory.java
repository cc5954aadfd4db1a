/*
 * Supplies the OralPracticeView held by a PracticeScreenModule, so every get() returns the
 * module's same instance. If the module was built with a null view, get() throws a
 * NullPointerException with the provider message rather than returning null.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.OralPracticeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PracticeScreenViewFactory implements Factory<OralPracticeView> {
  private final PracticeScreenModule module;

  public PracticeScreenViewFactory(PracticeScreenModule module) {
    this.module = module;
  }

  @Override public OralPracticeView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OralPracticeView> create(PracticeScreenModule module) {
    return new PracticeScreenViewFactory(module);
  }
}
