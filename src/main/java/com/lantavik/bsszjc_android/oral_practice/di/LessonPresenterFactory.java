/*
 * Dagger factory that builds a new LessonPresenter on every get, passing it the DetailView that
 * the given provider returns at that moment.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.DetailView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonPresenterFactory implements Factory<LessonPresenter> {
  private final Provider<DetailView> viewProvider;

  public LessonPresenterFactory(Provider<DetailView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public LessonPresenter get() {
    return newInstance();
  }

  public LessonPresenter newInstance() {
    return new LessonPresenter(viewProvider.get());
  }

  /**
   * Wraps a view provider in a new factory; no presenter is cached.
   */
  public static Factory<LessonPresenter> create(Provider<DetailView> viewProvider) {
    return new LessonPresenterFactory(viewProvider);
  }
}
