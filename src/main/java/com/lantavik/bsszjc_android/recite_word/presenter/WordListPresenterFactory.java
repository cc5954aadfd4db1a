/*
 * Builds the word list presenter for Dagger by asking WordListModule2.provideWordListPresenter for
 * one, passing the view taken from viewProvider at call time. Nothing is cached, so each get() or
 * providePresenter() call creates a new WordListPresenterImpl2. A null from the module is turned
 * into a NullPointerException carrying the message text here, not returned.
 */
package com.lantavik.bsszjc_android.recite_word.presenter;

import com.lantavik.bsszjc_android.recite_word.view.WordListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WordListPresenterFactory implements Factory {
    private final WordListModule2 module;

    private final Provider<WordListView> viewProvider;

    public WordListPresenterFactory(WordListModule2 module, Provider<WordListView> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    @Override
    public Object get() {
        return providePresenter();
    }

    public WordListViewContract providePresenter() {
        return Preconditions.checkNotNull(module.provideWordListPresenter(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point; it only pairs the module with the provider, and no view is read until
     * get() is called.
     */
    public static Factory<WordListViewContract> create(WordListModule2 module, Provider<WordListView> viewProvider) {
        return new WordListPresenterFactory(module, viewProvider);
    }
}
