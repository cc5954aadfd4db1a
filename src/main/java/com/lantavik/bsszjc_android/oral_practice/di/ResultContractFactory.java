/*
 * Each get() resolves the SentenceItemView from the provider and asks ResultModule for a
 * presenter, which is a new ResultPresenter every time, so two calls never share a presenter or
 * its model. A null presenter from the module fails with a NullPointerException.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.SentenceItemView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResultContractFactory implements Factory<ResultViewContract> {
  private final ResultModule module;
  private final Provider<SentenceItemView> viewProvider;

  public ResultContractFactory(ResultModule module, Provider<SentenceItemView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override public ResultViewContract get() {
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResultViewContract> create(ResultModule module, Provider<SentenceItemView> viewProvider) {
    return new ResultContractFactory(module, viewProvider);
  }
}
