/*
 * Dagger factory that builds a new HotSpotsPresenter on every get call, passing the view the
 * provider returns at that moment. newInstance wraps a provider in such a factory.
 */
package com.lantavik.bsszjc_android.oral_practice.presenter;

import com.lantavik.bsszjc_android.oral_practice.di.PracticeViewContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotSpotsPresenterFactory implements Factory<HotSpotsPresenter> {
  private final Provider<PracticeViewContract> practiceViewContractProvider;

  public HotSpotsPresenterFactory(Provider<PracticeViewContract> practiceViewContractProvider) {
    this.practiceViewContractProvider = practiceViewContractProvider;
  }

  @Override
  public HotSpotsPresenter get() {
    // Nothing is cached: two get calls give two presenters.
    return new HotSpotsPresenter(practiceViewContractProvider.get());
  }

  public static Factory<HotSpotsPresenter> newInstance(
      Provider<PracticeViewContract> practiceViewContractProvider) {
    return new HotSpotsPresenterFactory(practiceViewContractProvider);
  }
}
