/*
 * Creates a fresh ResultPresenter on every get(), reading the SentenceItemView from the provider
 * at call time. Each presenter constructs its own model, so instances never share a model.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.SentenceItemView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultPresenterFactory implements Factory<ResultPresenter> {
  private final Provider<SentenceItemView> viewProvider;

  public ResultPresenterFactory(Provider<SentenceItemView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override public ResultPresenter get() {
    return new ResultPresenter(viewProvider.get());
  }

  public static Factory<ResultPresenter> create(Provider<SentenceItemView> viewProvider) {
    return new ResultPresenterFactory(viewProvider);
  }
}
