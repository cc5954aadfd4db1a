package com.lantavik.bsszjc_android.recite_word.presenter;

import com.lantavik.bsszjc_android.recite_word.view.WordListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the WordListView held by a WordListModule2. get throws NullPointerException with the given
 * message if provideView returns null.
 */
public final class DialogModuleProvideViewFactory implements Factory<WordListView> {
  private final WordListModule2 dialogModule;

  public DialogModuleProvideViewFactory(WordListModule2 dialogModule) {
    this.dialogModule = dialogModule;
  }

  @Override
  public WordListView get() {
    return Preconditions.checkNotNull(
        dialogModule.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WordListView> create(WordListModule2 dialogModule) {
    return new DialogModuleProvideViewFactory(dialogModule);
  }
}
