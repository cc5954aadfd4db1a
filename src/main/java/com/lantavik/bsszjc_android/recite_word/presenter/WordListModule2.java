/*
 * Dagger module that holds the one WordListView passed to its constructor; provideView returns it,
 * and provideWordListPresenter wraps the injected view in a new WordListPresenterImpl2 on each
 * call.
 */
package com.lantavik.bsszjc_android.recite_word.presenter;

import com.lantavik.bsszjc_android.recite_word.view.WordListView;

import dagger.Module;
import dagger.Provides;

@Module
public class WordListModule2 {
    private final WordListView view;

    public WordListModule2(WordListView view) {
        this.view = view;
    }

    @Provides
    public WordListView provideView() {
        return view;
    }

    @Provides
    public WordListViewContract provideWordListPresenter(WordListView wordListView) {
        return new WordListPresenterImpl2(wordListView);
    }
}
