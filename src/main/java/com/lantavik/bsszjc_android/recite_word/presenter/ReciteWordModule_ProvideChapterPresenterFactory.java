/*
 * Dagger factory for the ChapterPresenter binding: get takes a DetailView from the provider, hands
 * it to the module's provideChapterPresenter and throws NullPointerException if that returns null.
 */
package com.lantavik.bsszjc_android.recite_word.presenter;

import com.lantavik.bsszjc_android.recite_word.view.DetailView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReciteWordModule_ProvideChapterPresenterFactory
    implements Factory<ChapterPresenter> {
  private final ReciteWordModule module;

  private final Provider<DetailView> viewProvider;

  public ReciteWordModule_ProvideChapterPresenterFactory(
      ReciteWordModule module, Provider<DetailView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public ChapterPresenter get() {
    return Preconditions.checkNotNull(
        module.provideChapterPresenter(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores both arguments; nothing is called until get.
   */
  public static Factory<ChapterPresenter> create(
      ReciteWordModule module, Provider<DetailView> viewProvider) {
    return new ReciteWordModule_ProvideChapterPresenterFactory(module, viewProvider);
  }
}
