/*
 * Creates a new PracticePresenter on every get(), fetching the OralPracticeView from the provider
 * each time. Because that constructor also builds a HotSpotsPresenter, each call yields an
 * independent presenter and model.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.OralPracticeView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PracticePresenterFactory implements Factory<PracticePresenter> {
  private final Provider<OralPracticeView> viewProvider;

  public PracticePresenterFactory(Provider<OralPracticeView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override public PracticePresenter get() {
    return new PracticePresenter(viewProvider.get());
  }

  public static Factory<PracticePresenter> create(Provider<OralPracticeView> viewProvider) {
    return new PracticePresenterFactory(viewProvider);
  }
}
