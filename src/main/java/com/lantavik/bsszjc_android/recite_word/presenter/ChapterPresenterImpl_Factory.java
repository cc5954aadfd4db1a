/*
 * Dagger factory for ChapterPresenterImpl: each get builds a new presenter around the DetailView
 * its provider returns at that moment.
 */
package com.lantavik.bsszjc_android.recite_word.presenter;

import com.lantavik.bsszjc_android.recite_word.view.DetailView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChapterPresenterImpl_Factory implements Factory<ChapterPresenterImpl> {
  private final Provider<DetailView> viewProvider;

  public ChapterPresenterImpl_Factory(Provider<DetailView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public ChapterPresenterImpl get() {
    return new ChapterPresenterImpl(viewProvider.get());
  }

  /**
   * Wraps the provider without calling it; the view is fetched only on get.
   */
  public static Factory<ChapterPresenterImpl> create(Provider<DetailView> viewProvider) {
    return new ChapterPresenterImpl_Factory(viewProvider);
  }
}
