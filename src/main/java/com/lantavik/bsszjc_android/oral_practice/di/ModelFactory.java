/*
 * Builds a new ViewPagerPresenter on every get(), taking the view from the supplied provider at
 * that moment. create() is only a static shortcut for the constructor.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.SentenceView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelFactory implements Factory<ViewPagerPresenter> {
  private final Provider<SentenceView> viewProvider;

  public ModelFactory(Provider<SentenceView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override public ViewPagerPresenter get() {
    return new ViewPagerPresenter(viewProvider.get());
  }

  public static Factory<ViewPagerPresenter> create(Provider<SentenceView> viewProvider) {
    return new ModelFactory(viewProvider);
  }
}
