/*
 * Dagger factory producing a new OralPracticeUrlPresenter per get call, each given the view the
 * provider returns at that time; newInstance wraps a provider.
 */
package com.lantavik.bsszjc_android.oral_practice.presenter;

import com.lantavik.bsszjc_android.oral_practice.di.PracticeView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OralPracticeUrlPresenterFactory implements Factory<OralPracticeUrlPresenter> {
  private final Provider<PracticeView> practiceViewProvider;

  public OralPracticeUrlPresenterFactory(Provider<PracticeView> practiceViewProvider) {
    this.practiceViewProvider = practiceViewProvider;
  }

  @Override
  public OralPracticeUrlPresenter get() {
    // Nothing is cached between calls.
    return new OralPracticeUrlPresenter(practiceViewProvider.get());
  }

  public static Factory<OralPracticeUrlPresenter> newInstance(
      Provider<PracticeView> practiceViewProvider) {
    return new OralPracticeUrlPresenterFactory(practiceViewProvider);
  }
}
