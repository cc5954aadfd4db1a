/*
 * Dagger factory for WordListPresenter: get pulls a ReciteWordView from the provider, passes it to
 * provideWordListPresenter and throws NullPointerException if the result is null.
 */
package com.lantavik.bsszjc_android.recite_word.presenter;

import com.lantavik.bsszjc_android.recite_word.view.ReciteWordView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WordListModule_ProvideWordListPresenterFactory
    implements Factory<WordListPresenter> {
  private final WordListModule module;

  private final Provider<ReciteWordView> viewProvider;

  public WordListModule_ProvideWordListPresenterFactory(
      WordListModule module, Provider<ReciteWordView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public WordListPresenter get() {
    return Preconditions.checkNotNull(
        module.provideWordListPresenter(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores both arguments; the provider is first called in get.
   */
  public static Factory<WordListPresenter> create(
      WordListModule module, Provider<ReciteWordView> viewProvider) {
    return new WordListModule_ProvideWordListPresenterFactory(module, viewProvider);
  }
}
