/*
 * Supplies a SentenceViewContract by handing the SingleSentenceView from screenProvider to
 * SentenceModule.providePresenter. get and provideScreen are the same call with no caching, so
 * each reaches the provider and the module again. create just wraps the constructor.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.SingleSentenceView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PracticeScreenFactory implements Factory<SentenceViewContract> {
    private final SentenceModule viewModule;
    private final Provider<SingleSentenceView> screenProvider;

    @Override
    public SentenceViewContract get() {
        return provideScreen();
    }

    public PracticeScreenFactory(SentenceModule viewModule, Provider<SingleSentenceView> screenProvider) {
        this.viewModule = viewModule;
        this.screenProvider = screenProvider;
    }

    public SentenceViewContract provideScreen() {
        // A null result from the module throws NullPointerException with the message instead of
        // being returned.
        return Preconditions.checkNotNull(viewModule.providePresenter(screenProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SentenceViewContract> create(SentenceModule viewModule, Provider<SingleSentenceView> screenProvider) {
        return new PracticeScreenFactory(viewModule, screenProvider);
    }
}
