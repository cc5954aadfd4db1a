/*
 * Dagger factory that returns the ReciteWordView held by a WordListModule on each get, throwing
 * NullPointerException with a message if provideView yields null.
 */
package com.lantavik.bsszjc_android.recite_word.presenter;

import com.lantavik.bsszjc_android.recite_word.view.ReciteWordView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WordListModule_ProvideViewFactory implements Factory<ReciteWordView> {
  private final WordListModule module;

  public WordListModule_ProvideViewFactory(WordListModule module) {
    this.module = module;
  }

  @Override
  public ReciteWordView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor; the module is stored, not read yet.
   */
  public static Factory<ReciteWordView> create(WordListModule module) {
    return new WordListModule_ProvideViewFactory(module);
  }
}
