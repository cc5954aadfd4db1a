/*
 * Supplies the screen given to its constructor and a presenter for it. provideView always returns
 * that one instance, and providePresenter makes a new SentencePresenter2 around the screen it
 * receives on each call.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.PracticeScreen;

import dagger.Module;
import dagger.Provides;

/**
 * dager模块
 */
@Module
public class PracticeModule2 {

    private final PracticeScreen view;

    public PracticeModule2(PracticeScreen view) {
        this.view = view;
    }

    @Provides
    public PracticeScreen provideView() {
        return view;
    }

    @Provides
    public SentenceView providePresenter(PracticeScreen view) {
        return new SentencePresenter2(view);
    }


}
