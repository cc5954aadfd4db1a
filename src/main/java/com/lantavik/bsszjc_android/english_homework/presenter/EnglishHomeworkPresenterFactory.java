/*
 * Dagger factory that builds EnglishHomeworkPresenterImpl through its @Inject constructor, without
 * going through EnglishHomeworkModule. Each get() pulls a view from the provider and returns a new
 * presenter, which in turn creates its own HomeworkModelImpl.
 */
package com.lantavik.bsszjc_android.english_homework.presenter;

import com.lantavik.bsszjc_android.english_homework.view.EnglishHomeworkView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnglishHomeworkPresenterFactory implements Factory<EnglishHomeworkPresenterImpl> {
  private final Provider<EnglishHomeworkView> viewProvider;

  public EnglishHomeworkPresenterFactory(Provider<EnglishHomeworkView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public EnglishHomeworkPresenterImpl get() {
    return newPresenter();
  }

  public EnglishHomeworkPresenterImpl newPresenter() {
    return new EnglishHomeworkPresenterImpl(viewProvider.get());
  }

  public static Factory<EnglishHomeworkPresenterImpl> create(
      Provider<EnglishHomeworkView> viewProvider) {
    return new EnglishHomeworkPresenterFactory(viewProvider);
  }
}
