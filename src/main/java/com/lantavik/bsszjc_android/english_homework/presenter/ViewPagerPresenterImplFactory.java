/*
 * Builds ViewPagerPresenterImpl directly through its constructor. Each get returns a new presenter
 * around the provider's current view, with no null check and no caching.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.english_homework.view.RecordPageView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewPagerPresenterImplFactory implements Factory<ViewPagerPresenterImpl> {
  private final Provider<RecordPageView> viewProvider;

  public ViewPagerPresenterImplFactory(Provider<RecordPageView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public ViewPagerPresenterImpl get() {
    return provideInstance();
  }

  public ViewPagerPresenterImpl provideInstance() {
    return new ViewPagerPresenterImpl(viewProvider.get());
  }

  public static Factory<ViewPagerPresenterImpl> create(Provider<RecordPageView> viewProvider) {
    return new ViewPagerPresenterImplFactory(viewProvider);
  }
}
