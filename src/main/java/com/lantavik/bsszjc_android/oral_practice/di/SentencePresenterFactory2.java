/*
 * Supplies SentencePresenter2 instances by constructing one directly around the screen from
 * viewProvider, without going through PracticeModule2. get and createPresenter both build a new
 * presenter on each call.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.PracticeScreen;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SentencePresenterFactory2 implements Factory<SentencePresenter2> {
    private final Provider<PracticeScreen> viewProvider;

    @Override
    public SentencePresenter2 get() {
        return createPresenter();
    }

    public SentencePresenterFactory2(Provider<PracticeScreen> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public SentencePresenter2 createPresenter() {
        // Each new presenter also creates its own MessagePresenter in its constructor.
        return new SentencePresenter2(viewProvider.get());
    }

    public static Factory<SentencePresenter2> create(Provider<PracticeScreen> viewProvider) {
        return new SentencePresenterFactory2(viewProvider);
    }
}
