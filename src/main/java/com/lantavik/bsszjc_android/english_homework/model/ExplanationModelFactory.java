/*
 * Dagger factory that builds a new ExplanationModelImpl on each get() through its @Inject
 * constructor. It passes the presenter the provider supplies at that moment.
 */
package com.lantavik.bsszjc_android.english_homework.model;

import com.lantavik.bsszjc_android.english_homework.presenter.ExplanationPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExplanationModelFactory implements Factory<ExplanationModelImpl> {
  private final Provider<ExplanationPresenter> presenterProvider;

  public ExplanationModelFactory(Provider<ExplanationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ExplanationModelImpl get() {
    return new ExplanationModelImpl(presenterProvider.get());
  }

  public static Factory<ExplanationModelImpl> create(
      Provider<ExplanationPresenter> presenterProvider) {
    return new ExplanationModelFactory(presenterProvider);
  }
}
