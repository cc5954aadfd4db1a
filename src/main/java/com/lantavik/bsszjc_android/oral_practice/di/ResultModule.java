/*
 * Holds the SentenceItemView given at construction as its view binding, and builds a new
 * ResultPresenter, typed as ResultViewContract, for each presenter request.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.SentenceItemView;

import dagger.Module;
import dagger.Provides;

@Module
public class ResultModule {
    private final SentenceItemView view;

    public ResultModule(SentenceItemView view) {
        this.view = view;
    }

    @Provides
    public SentenceItemView provideView() {
        return view;
    }

    @Provides
    public ResultViewContract providePresenter(SentenceItemView view) {
        return new ResultPresenter(view);
    }
}
