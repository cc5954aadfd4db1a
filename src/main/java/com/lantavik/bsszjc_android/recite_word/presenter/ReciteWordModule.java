/*
 * Dagger module holding one DetailView, which it provides as is, and a provider that makes a new
 * ChapterPresenterImpl around the view Dagger passes in.
 */
package com.lantavik.bsszjc_android.recite_word.presenter;

import com.lantavik.bsszjc_android.recite_word.view.DetailView;

import dagger.Module;
import dagger.Provides;

@Module
public class ReciteWordModule {
    private final DetailView view;

    public ReciteWordModule(DetailView view) {
        this.view = view;
    }

    @Provides
    public DetailView provideView() {
        return view;
    }

    @Provides
    public ChapterPresenter provideChapterPresenter(DetailView view) {
        return new ChapterPresenterImpl(view);
    }
}
