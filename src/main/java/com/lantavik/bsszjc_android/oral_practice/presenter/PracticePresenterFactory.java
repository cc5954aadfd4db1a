/*
 * Dagger factory that constructs a new PracticePresenter on each get using the view from the
 * provider; newInstance wraps a provider in such a factory.
 */
package com.lantavik.bsszjc_android.oral_practice.presenter;

import com.lantavik.bsszjc_android.oral_practice.di.ResultViewContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PracticePresenterFactory implements Factory<PracticePresenter> {
  private final Provider<ResultViewContract> practiceViewContractProvider;

  public PracticePresenterFactory(Provider<ResultViewContract> practiceViewContractProvider) {
    this.practiceViewContractProvider = practiceViewContractProvider;
  }

  @Override
  public PracticePresenter get() {
    // The provider is called anew for each presenter.
    return new PracticePresenter(practiceViewContractProvider.get());
  }

  public static Factory<PracticePresenter> newInstance(
      Provider<ResultViewContract> practiceViewContractProvider) {
    return new PracticePresenterFactory(practiceViewContractProvider);
  }
}
