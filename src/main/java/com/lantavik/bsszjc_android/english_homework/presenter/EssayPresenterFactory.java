/*
 * Dagger factory that builds EssayPresenterImpl through its @Inject constructor. It takes a fresh
 * view from the provider each time and goes through neither EssayModule nor a null check.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.english_homework.view.EssayView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EssayPresenterFactory implements Factory<EssayPresenterImpl> {
  private final Provider<EssayView> viewProvider;

  public EssayPresenterFactory(Provider<EssayView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public EssayPresenterImpl get() {
    return newPresenter();
  }

  public EssayPresenterImpl newPresenter() {
    return new EssayPresenterImpl(viewProvider.get());
  }

  public static Factory<EssayPresenterImpl> create(Provider<EssayView> viewProvider) {
    return new EssayPresenterFactory(viewProvider);
  }
}
