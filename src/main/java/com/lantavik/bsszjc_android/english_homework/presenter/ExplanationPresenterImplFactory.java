/*
 * Builds ExplanationPresenterImpl directly through its constructor, bypassing ExplanationModule.
 * Each get takes the provider's current view and returns a new presenter, with no null check on
 * that view.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.english_homework.view.ExplanationView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExplanationPresenterImplFactory implements Factory<ExplanationPresenterImpl> {
  private final Provider<ExplanationView> viewProvider;

  public ExplanationPresenterImplFactory(Provider<ExplanationView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public ExplanationPresenterImpl get() {
    return provideInstance();
  }

  public ExplanationPresenterImpl provideInstance() {
    return new ExplanationPresenterImpl(viewProvider.get());
  }

  public static Factory<ExplanationPresenterImpl> create(Provider<ExplanationView> viewProvider) {
    return new ExplanationPresenterImplFactory(viewProvider);
  }
}
