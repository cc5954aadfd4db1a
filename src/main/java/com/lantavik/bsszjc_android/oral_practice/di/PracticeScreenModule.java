/*
 * Holds the OralPracticeView given at construction and exposes it as a binding. Each presenter
 * request builds a new PracticePresenter, typed as PracticeViewContract, around the view the graph
 * supplies.
 */
package com.lantavik.bsszjc_android.oral_practice.di;

import com.lantavik.bsszjc_android.oral_practice.view.OralPracticeView;

import dagger.Module;
import dagger.Provides;

@Module
public class PracticeScreenModule {
    private final OralPracticeView view;

    public PracticeScreenModule(OralPracticeView view) {
        this.view = view;
    }

    @Provides
    public OralPracticeView provideView() {
        return view;
    }

    @Provides
    public PracticeViewContract providePresenter(OralPracticeView view) {
        return new PracticePresenter(view);
    }
}
