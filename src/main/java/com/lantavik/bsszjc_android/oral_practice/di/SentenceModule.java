/*
 * Exposes the SingleSentenceView passed to its constructor, and for each presenter request builds
 * a new SentencePresenter around that view as a SentenceViewContract.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.SingleSentenceView;

import dagger.Module;
import dagger.Provides;

@Module
public class SentenceModule {
    private final SingleSentenceView view;

    public SentenceModule(SingleSentenceView view) {
        this.view = view;
    }

    @Provides
    public SingleSentenceView provideView() {
        return view;
    }

    @Provides
    public SentenceViewContract providePresenter(SingleSentenceView view) {
        return new SentencePresenter(view);
    }
}
