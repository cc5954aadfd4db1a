/*
 * Builds a new SentencePresenter on each get(), taking the SingleSentenceView from the provider at
 * that moment. The presenter has no model, so it holds nothing but that view.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.SingleSentenceView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SentencePresenterFactory implements Factory<SentencePresenter> {
  private final Provider<SingleSentenceView> viewProvider;

  public SentencePresenterFactory(Provider<SingleSentenceView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override public SentencePresenter get() {
    return new SentencePresenter(viewProvider.get());
  }

  public static Factory<SentencePresenter> create(Provider<SingleSentenceView> viewProvider) {
    return new SentencePresenterFactory(viewProvider);
  }
}
