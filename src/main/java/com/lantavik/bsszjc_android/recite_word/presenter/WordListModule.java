/*
 * Dagger module holding one ReciteWordView. It provides that view and, for each request, a new
 * WordListPresenterImpl built around the view it is passed.
 */
package com.lantavik.bsszjc_android.recite_word.presenter;

import com.lantavik.bsszjc_android.recite_word.view.ReciteWordView;

import dagger.Module;
import dagger.Provides;

@Module
public class WordListModule {
    private final ReciteWordView view;

    public WordListModule(ReciteWordView view) {
        this.view = view;
    }

    @Provides
    public ReciteWordView provideView() {
        return view;
    }

    @Provides
    public WordListPresenter provideWordListPresenter(ReciteWordView view) {
        return new WordListPresenterImpl(view);
    }
}
